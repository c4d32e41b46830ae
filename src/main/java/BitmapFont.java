import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont implements Source {
    private Image glyphImage;
    private String charset;
    private byte[] charWidths;
    private char lastChar;
    private int glyphHeight;
    private char currentChar;

    public BitmapFont(int index) {
        try {
            String path = new StringBuffer()
                    .append(Strings.getBasePath(new Object[0]))
                    .append(BitmapFont.labels[7])
                    .append(BitmapFont.resourceNames[index])
                    .toString();
            DataInputStream dis = new DataInputStream(
                    GameUtils.getResourceStream(new Object[]{path}));
            charset = dis.readUTF();
            charWidths = new byte[charset.length()];
            for (int i = 0; i < charWidths.length; i++) {
                charWidths[i] = dis.readByte();
            }
            glyphHeight = dis.readByte();
            ResourceArchive.load(new Object[]{Strings.fontArchive});
            String key = new StringBuffer().append(index).toString();
            glyphImage = ResourceArchive.loadImage(
                    new Object[]{key});
            ResourceArchive.unload(new Object[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void run(Object[] args) {
        Graphics g = (Graphics) args[0];

        String text = (String) args[1];
        int x = (Integer) args[2];
        int y = (Integer) args[3];
        int align = (Integer) args[4];

        int cx = x;
        int len = text.length();
        if (align == 0) {
            cx = x;
        } else {
            if (align == 1) {
                cx = x - getCount(new Object[]{text});
            } else {
                cx = x - (getCount(new Object[]{text}) >> 1);
            }
        }

        for (int i = 0; i < len; i++) {
            lastChar = text.charAt(i);
            if (lastChar == ' ') {
                cx += charWidths[0] >> 1;
            } else {
                int c = charset.indexOf(lastChar);
                if (c == -1) {
                    c = 0;
                }
                if (c >= 0) {
                    g.drawRegion(glyphImage,
                            0, c * glyphHeight,
                            glyphImage.getWidth(),
                            glyphHeight, 0, cx, y,
                            20);
                }
                cx += charWidths[c];
            }
        }
    }

    public final int getCount(Object[] args) {
        String text = (String) args[0];

        int cx = 0;
        for (int i = 0; i < text.length(); i++) {
            currentChar = text.charAt(i);
            if (currentChar == ' ') {
                cx += charWidths[0] >> 1;
            } else {
                int idx = charset.indexOf(currentChar);
                if (idx == -1) {
                    idx = 0;
                }
                cx += charWidths[idx];
            }
        }
        return cx;
    }

    public final String[] getNames(Object[] args) {
        String text = (String) args[0];
        int width = (Integer) args[1];

        Vector lines = (Vector) getItems(
                new Object[]{text, new Integer(width)});
        String[] result = new String[lines.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (String) lines.elementAt(i);
        }
        return result;
    }

    public final int size2(Object[] args) {
        return glyphHeight;
    }

    @SuppressWarnings("unchecked")
    public final Vector getItems(Object[] args) {
        String text = (String) args[0];
        int wordWidth = (Integer) args[1];

        Vector lines = new Vector();
        String currentWord = "";
        int len = text.length();
        if (len <= 1) {
            Vector single = new Vector();
            single.addElement(text);
            return single;
        }

        int start = 0, end = 0;
        while (true) {
            // Collect characters until the line is full, a line break follows or the text ends
            while (getCount(new Object[]{currentWord}) < wordWidth) {
                currentWord = new StringBuffer(String.valueOf(currentWord))
                        .append(text.charAt(end)).toString();
                end++;
                if (text.charAt(end) == '\n') {
                    break;
                }
                if (end >= len - 1) {
                    end = len - 1;
                    break;
                }
            }
            // Move the break back to the last word boundary if possible
            if (end != len - 1 && text.charAt(end + 1) != ' ') {
                int tmp = end;
                while (text.charAt(end + 1) != '\n'
                        && (text.charAt(end + 1) != ' '
                        || text.charAt(end) == ' ')
                        && end != start) {
                    end--;
                }
                if (end == start) {
                    end = tmp;
                }
            }
            lines.addElement(text.substring(start, end + 1));
            if (end == len - 1) {
                return lines;
            }
            start = end + 1;
            while (start != len - 1 && text.charAt(start) == ' ') {
                start++;
            }
            if (start == len - 1) {
                if (text.charAt(start) != ' ') {
                    lines.addElement(text.substring(start));
                }
                return lines;
            }
            end = start;
            currentWord = "";
        }
    }

    public final String getLabel(Object[] args) {
        String text = (String) args[0];
        String search = (String) args[1];
        String replace = (String) args[2];

        StringBuffer sb = new StringBuffer();
        int idx = text.indexOf(search);
        int start = 0, len = search.length();
        while (idx != -1) {
            sb.append(text.substring(start, idx));
            sb.append(replace);
            start = idx + len;
            idx = text.indexOf(search, start);
        }
        sb.append(text.substring(start, text.length()));
        return sb.toString();
    }

    public final String[] getKeys(Object[] args) {
        String text = (String) args[0];
        String delimiter = (String) args[1];
        int count = 0;

        int len = delimiter.length();
        int idx = text.indexOf(delimiter, 0);
        while (idx != -1) {
            idx = text.indexOf(delimiter, idx + len);
            count++;
        }
        String[] parts = new String[count + 1];
        int start = 0;
        idx = text.indexOf(delimiter);
        int i = 0;
        while (idx != -1) {
            parts[i] = text.substring(start, idx);
            start = idx + len;
            idx = text.indexOf(delimiter, start);
            i++;
        }
        parts[i] = text.substring(start, text.length());
        return parts;
    }

    private static String[] resourceNames;

    private static final String[] labels;

    static {
        // Decodes the obfuscated string table in two parts with different keys
        String[] decoded = new String[9];
        int p = 0;
        String s = "sRVJML\u0006sRVJMM\u0006sRVJMJ\u0006sRVJMO\u0006sRVJMN";
        int n = s.length();
        char delim = 6;
        int q = -1;
        int key = 39;
        boolean secondPart = false;
        while (true) {
            q++;
            String chunk = s.substring(q, q + delim);
            decoded[p++] = decode(key, toChars(chunk));
            q += delim;
            if (q < n) {
                delim = s.charAt(q);
                continue;
            }
            if (secondPart) {
                break;
            }
            s = "eD@\\[^\u0006eD@\\[_\u0006eD@\\wA\u0006eD@\\[]";
            n = "eD@\\[^\u0006eD@\\[_\u0006eD@\\wA\u0006eD@\\[]".length();
            delim = 6;
            q = -1;
            key = 49;
            secondPart = true;
        }
        labels = decoded;
        resourceNames = new String[]{
            labels[5], labels[6], labels[2], labels[8],
            labels[0], labels[1], labels[4], labels[3]
        };
    }

    private static char[] toChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2) {
            arr[0] ^= 83;
        }
        return arr;
    }

    private static String decode(int key, char[] arr) {
        for (int j = 0; j < arr.length; j++) {
            int keyVal;
            switch (j % 7) {
                case 0:
                    keyVal = 50;
                    break;
                case 1:
                    keyVal = 26;
                    break;
                case 2:
                    keyVal = 31;
                    break;
                case 3:
                    keyVal = 25;
                    break;
                case 4:
                    keyVal = 53;
                    break;
                case 5:
                    keyVal = 95;
                    break;
                default:
                    keyVal = 83;
                    break;
            }
            arr[j] = (char) (arr[j] ^ (key ^ keyVal));
        }
        return new String(arr).intern();
    }
}
