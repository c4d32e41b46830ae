package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Placeholder PNG images drawn on the fly: coloured cells with a frame, one colour per id. */
final class Images {
    static Color color(int id) {
        return Color.getHSBColor((id * 0.137f) % 1f, 0.55f, 0.9f);
    }

    /** one w x h cell in the colour of id */
    static byte[] cell(int w, int h, int id) {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color(id));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(0, 0, w - 1, h - 1);
        g.dispose();
        return png(img);
    }

    /** a sheet of cols x rows cells of size cw x ch, cell k coloured as id k */
    static byte[] sheet(int cols, int rows, int cw, int ch) {
        BufferedImage img = new BufferedImage(cols * cw, rows * ch, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        for (int k = 0; k < cols * rows; k++) {
            int x = (k % cols) * cw, y = (k / cols) * ch;
            g.setColor(color(k));
            g.fillRect(x, y, cw, ch);
            g.setColor(Color.DARK_GRAY);
            g.drawRect(x, y, cw - 1, ch - 1);
        }
        g.dispose();
        return png(img);
    }

    /** frames w x h stacked from top to bottom in the colour of id, each marked with its label (a runner's poses, a countdown) */
    static byte[] strip(String[] labels, int w, int h, int id) {
        BufferedImage img = new BufferedImage(w, h * labels.length, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        for (int f = 0; f < labels.length; f++) {
            g.setColor(color(id));
            g.fillOval(1, f * h + 1, w - 2, h - 2);
            g.setColor(Color.BLACK);
            g.drawString(labels[f], w / 2 - g.getFontMetrics().stringWidth(labels[f]) / 2, f * h + h / 2 + 5);
        }
        g.dispose();
        return png(img);
    }

    /** frames w x h stacked from top to bottom, frame k in the colour of id k and marked with labels[k]; an outline only where outline */
    static byte[] frames(String[] labels, int w, int h, boolean outline) {
        BufferedImage img = new BufferedImage(w, h * labels.length, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        for (int f = 0; f < labels.length; f++) {
            g.setColor(color(f));
            if (outline) {
                g.drawRect(0, f * h, w - 1, h - 1);
                g.drawRect(1, f * h + 1, w - 3, h - 3);
            } else {
                g.fillRect(0, f * h, w, h);
                g.setColor(Color.DARK_GRAY);
                g.drawRect(0, f * h, w - 1, h - 1);
            }
            g.setColor(Color.BLACK);
            g.drawString(labels[f], w / 2 - g.getFontMetrics().stringWidth(labels[f]) / 2, f * h + h / 2 + 5);
        }
        g.dispose();
        return png(img);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
