/*
 * Plays the application's sounds and picks the clip file behind each one. loadAudioClipCollection
 * must run before any doBeepOn method, since it fills the three static clips from numbers kept in
 * O.dao. Each setAudioClip4 method writes its number back to O.dao and maps it to a file, which
 * createAudioClip loads from the classpath or, failing that, from disk. Every play method checks
 * BoardFrame.doBeepMuteAll first.
 */
package com.melsazo.core;

import com.melsazo.core.ui.board.BoardFrame;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;

public class S {
 public static String[] audioClipChoices = {"bass v1", "bass v2", "bass v3", "bass v4"};
 public static AudioClip audioClipOnMove, audioClipOnEndGame, audioClipOnNewGame;

 /**
  * The anonymous Runnable is invoked with run() directly, here and below, so the mute check and
  * the sound start on the calling thread.
  */
 public static void doBeep() {
    new Runnable() {

        public void run() {
            if (!BoardFrame.doBeepMuteAll) {
                Toolkit.getDefaultToolkit().beep();
            }
        }
    }.run();
 }

 public static void doBeepOnNewGame() {
    new Runnable() {

        public void run() {
            if (!BoardFrame.doBeepMuteAll) {
                audioClipOnNewGame.play();
            }
        }
    }.run();
 }

 public static void doBeepOnMove() {
    new Runnable() {

        public void run() {
            if (!BoardFrame.doBeepMuteAll) {
                audioClipOnMove.play();
            }
        }
    }.run();
 }

 public static void doBeepOnEndGame() {
    new Runnable() {

        public void run() {
            if (!BoardFrame.doBeepMuteAll) {
                audioClipOnEndGame.play();
            }
        }
    }.run();
 }

//------------------------------------------------------------------------------------

 public static void loadAudioClipCollection() {
    // Each stored value is parsed as an int and passed to its setter, which stores it again under
    // the same key.
    audioClipOnMove = setAudioClip4Move("AUDIOCLIP-ONMOVE", Integer.parseInt(O.dao.get("AUDIOCLIP-ONMOVE")));
    audioClipOnEndGame = setAudioClip4EndGame("AUDIOCLIP-ONENDGAME", Integer.parseInt(O.dao.get("AUDIOCLIP-ONENDGAME")));
    audioClipOnNewGame = setAudioClip4NewGame("AUDIOCLIP-ONNEWGAME", Integer.parseInt(O.dao.get("AUDIOCLIP-ONNEWGAME")));
 }

 public static AudioClip setAudioClip4NewGame(String key, int audioClipNumber) {
    O.dao.set(key, audioClipNumber);
    // Numbers 0 to 4 each name a file; any other number falls to the last branch.
    if (audioClipNumber == 0) {
        return createAudioClip("clang.wav");
    } else if (audioClipNumber == 1) {
        return createAudioClip("dong.wav");
    } else if (audioClipNumber == 2) {
        return createAudioClip("resort.wav");
    } else if (audioClipNumber == 3) {
        return createAudioClip("bicycle-bell.wav");
    } else if (audioClipNumber == 4) {
        return createAudioClip("klaxon.wav");
    } else {
        return createAudioClip("?.wav");
    }
 }

 /**
  * Same numbering as setAudioClip4NewGame, 0 to 4, with its own files.
  */
 public static AudioClip setAudioClip4EndGame(String key, int audioClipNumber) {
    O.dao.set(key, audioClipNumber);
    if (audioClipNumber == 0) {
        return createAudioClip("clang.wav");
    } else if (audioClipNumber == 1) {
        return createAudioClip("joker.wav");
    } else if (audioClipNumber == 2) {
        return createAudioClip("jawharp.wav");
    } else if (audioClipNumber == 3) {
        return createAudioClip("bass-3.wav");
    } else if (audioClipNumber == 4) {
        return createAudioClip("bass-4.wav");
    } else {
        return createAudioClip("?.wav");
    }
 }

 public static AudioClip setAudioClip4Move(String key, int audioClipNumber) {
    O.dao.set(key, audioClipNumber);
    // This chooser has four files, for 0 to 3.
    if (audioClipNumber == 0) {
        return createAudioClip("move.wav");
    } else if (audioClipNumber == 1) {
        return createAudioClip("whoosh.wav");
    } else if (audioClipNumber == 2) {
        return createAudioClip("boing.wav");
    } else if (audioClipNumber == 3) {
        return createAudioClip("ding.wav");
    } else {
        return createAudioClip("?.wav");
    }
 }

 protected static AudioClip createAudioClip(String filename) {
    // The same path is tried first as a classpath resource and then as a file path on disk; when
    // building the URL or the clip throws, the message is printed and null is returned.
    String path = "/com/melsazo/files/sounds/";
    URL audioURL = S.class.getResource(path + filename);
    File f = new File(path + filename);
    AudioClip ac = null;
    try {
        URL clipURL;
        if (audioURL != null) {
            clipURL = audioURL;
        } else {
            clipURL = f.toURL();
        }
        ac = Applet.newAudioClip(clipURL);
    } catch (Exception mfe) {
        System.out.println("Bad URL!");
    }
    return ac;
 }
}
