package com.melsazo.core.ui;

import com.melsazo.core.Msg;

import java.util.Hashtable;

import javax.swing.JLabel;

/**
 * Labels of the thread slider: slider position i shows the i-th thread count.
 */
public class NbThreadLabelTable extends Hashtable<Integer, JLabel> {

	public NbThreadLabelTable() {
		for (int i = 0; i < Msg.OPT_ENGINE_NBTHREAD_CHOICES.length; i++) {
			put(i, new JLabel(Msg.OPT_ENGINE_NBTHREAD_CHOICES[i]));
		}
	}
}
