/*
 * Paints a component, at its current size, into an RGB image by calling paint directly, then
 * writes that image to the named file as a PNG.
 */
package com.melsazo.core.ui;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Paints a component into a PNG file.
 */
public class ScreenImage {

	public static void createImage(Component component, String fileName) throws IOException {
		// A component not yet laid out has zero width or height, and the BufferedImage constructor
		// then throws an IllegalArgumentException.
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		component.paint(g);
		g.dispose();
		ImageIO.write(image, "png", new File(fileName));
	}
}
