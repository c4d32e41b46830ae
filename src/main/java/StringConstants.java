public final class StringConstants {

    public static final String decodedSeparator;
    public static final String[][] decodedGroupsC;
    public static final String[][] decodedGroupsD;
    public static final String[][] decodedGroupsE;
    public static final String[][] decodedGroupsF;
    public static final String[][] decodedGroupsG;
    public static final String[][] decodedGroupsH;
    public static final String[] decodedListI;
    public static final String decodedValueJ;
    public static final String[] decodedListK;
    public static final String decodedValueL;
    public static final String[] decodedListM;
    public static final String[][] decodedGroupsN;
    public static final String[][] decodedGroupsO;
    public static final String[] decodedListP;
    public static final String[] decodedListQ;
    public static final String[][] decodedGroupsR;
    public static final String[] decodedListS;
    public static final String[] decodedListT;
    public static final String decodedValueU;
    public static final String decodedValueV;
    public static final String[] decodedListW;
    public static final String[] decodedListX;
    public static final String[] decodedListY;
    public static final String[] decodedListZ;
    public static final String[] decodedListAa;
    public static final String[] decodedListAb;
    public static final String[] decodedListAc;
    public static final String[] decodedListAd;
    public static final String[] decodedListAe;
    public static final String[] decodedListAf;
    public static final String[] decodedListAg;

    static {
        String[] temp = new String[254];
        int idx = 0;
        String data = "";
        int len = data.length();
        char sep = 16;
        int i = -1;

        // First block: each chunk's length is stored in the character before it, decoded with key 125
        while (true) {
            String part = data.substring(++i, i + sep);
            temp[idx++] = decodeChars(125, toXorCharArray(part));

            i += sep;
            if (i < len) {
                sep = data.charAt(i);
            } else {
                break;
            }
        }

        // Second block: same layout, decoded with key 59
        data = "";
        len = data.length();
        sep = 7;
        i = -1;
        while (true) {
            String part = data.substring(++i, i + sep);
            temp[idx++] = decodeChars(59, toXorCharArray(part));

            i += sep;
            if (i < len) {
                sep = data.charAt(i);
            } else {
                break;
            }
        }

        // Extract to final fields
        decodedListAg = new String[] { "\n", "" };

        decodedSeparator = temp[248];
        decodedGroupsC = new String[][] { { temp[177], temp[214], temp[84], temp[68] },
                { temp[209], temp[92], temp[244], temp[138], temp[247] } };
        decodedGroupsD = new String[][] { { temp[210], temp[144], temp[107], temp[45] },
                { temp[6], temp[11], temp[131], temp[190], temp[206] } };
        decodedGroupsE = new String[][] { { temp[4], temp[169], temp[2], temp[87] },
                { temp[153], temp[142], temp[154], temp[230], temp[192], temp[108] } };
        decodedGroupsF = new String[][] { { temp[136], temp[52], temp[109], temp[158] },
                { temp[66], temp[156], temp[251], temp[110] } };
        decodedGroupsG = new String[][] { { temp[202], temp[183], temp[118], temp[252], temp[204] },
                { temp[62], temp[116], temp[225], temp[98], temp[221] } };
        decodedGroupsH = new String[][] { { temp[160], temp[5], temp[7], temp[149], temp[83], temp[237],
                temp[168] },
                { temp[164], temp[80], temp[235], temp[15], temp[236], temp[130], temp[170] } };
        decodedListI = new String[] { temp[36], temp[78], temp[146], temp[171], temp[159] };
        decodedValueJ = temp[125];
        decodedValueL = temp[59];
        decodedListK = new String[] { temp[60], temp[47], temp[180], temp[187], temp[161] };
        decodedListM = new String[] { temp[101], temp[198], temp[253] };
        String[] unusedTriple = { temp[127], temp[178], temp[21] };
        decodedGroupsN = new String[][] { { temp[135], temp[139], temp[205], temp[145] },
                { temp[48], temp[211], temp[24], temp[39] } };
        decodedGroupsO = new String[][] {
                { temp[207], temp[70], temp[215], temp[42], temp[31], temp[22] },
                { temp[93], temp[246], temp[34], temp[89], temp[234], temp[44], temp[40] } };
        decodedListP = new String[] { temp[189], temp[50], temp[71], temp[94], temp[95], temp[152], temp[227] };
        decodedListQ = new String[] { temp[8], temp[191], temp[112], temp[115], temp[74], temp[226],
                temp[196] };
        decodedGroupsR = new String[][] { { temp[28], temp[17], temp[99], temp[53], temp[175], temp[85],
                temp[57], temp[119], temp[181], temp[137], temp[79], temp[97] },
                { temp[147], temp[143], temp[75] } };
        decodedListS = new String[] { temp[27], temp[129], temp[134], temp[245], temp[122], temp[218] };
        decodedListT = new String[] { temp[200], temp[165], temp[67], temp[0], temp[223], temp[106],
                temp[105], temp[157], temp[185], temp[188], temp[208], temp[186] };
        decodedValueU = temp[69];
        decodedValueV = temp[63];
        String[] unusedQuad = { temp[126], temp[176], temp[102], temp[10] };
        decodedListW = new String[] { temp[81], temp[26], temp[212], temp[140], temp[193], temp[166],
                temp[72],
                temp[88], temp[241], temp[163], temp[162], temp[104], temp[113], temp[201], temp[3],
                temp[123],
                temp[64], temp[194], temp[38], temp[65], temp[150], temp[19], temp[12], temp[151],
                temp[117] };
        decodedListX = new String[] { temp[128], temp[224], temp[54], temp[77], temp[172], temp[9],
                temp[148] };
        decodedListY = new String[] { temp[18], temp[100], temp[217], temp[82] };
        decodedListZ = new String[] { temp[213], temp[13], temp[182] };
        decodedListAa = new String[] { temp[229], temp[43], temp[231], temp[133], temp[239], temp[14] };
        decodedListAb = new String[] { temp[173], temp[32] };
        decodedListAe = new String[] { temp[56], temp[120], temp[90], temp[167], temp[124], temp[23] };
        decodedListAf = new String[] { temp[249], temp[238], temp[73], temp[51], temp[25] };
        decodedListAc = new String[] { temp[197], temp[216], temp[46], temp[195], temp[179], temp[1],
                temp[184], temp[76], temp[37], temp[41], temp[16], temp[141], temp[86], temp[111],
                temp[29], temp[243], temp[199], temp[30], temp[132], temp[55], temp[96], temp[103],
                temp[250], temp[155], temp[203], temp[233] };
        decodedListAd = new String[] { temp[49], temp[121], temp[20], temp[58], temp[220], temp[61],
                temp[242], temp[174], temp[228], temp[114], temp[240], temp[35], temp[222], temp[91],
                temp[232], temp[33], temp[219] };
    }

    /**
     * Decodes a character array using a basic XOR cipher.
     * The cipher key is modified by the character's index.
     */
    private static String decodeChars(int value, char[] chars) {
        int count = chars.length;

        for (int j = 0; count > j; ++j) {
            int key;

            int caseIdx = j % 7;

            if (caseIdx == 0) {
                key = 65;
            } else if (caseIdx == 1) {
                key = 83;
            } else if (caseIdx == 2) {
                key = 11;
            } else if (caseIdx == 3) {
                key = 30;
            } else if (caseIdx == 4) {
                key = 125;
            } else if (caseIdx == 5) {
                key = 80;
            } else { // caseIdx == 6
                key = 74;
            }

            // Apply the XOR operation
            chars[j] = (char) (chars[j] ^ (value ^ key));
        }

        return new String(chars).intern();
    }

    /**
     * Converts a string to a modified character array for the decoding process.
     * If the string length is less than 2, the first character is XORed with 74.
     */
    private static char[] toXorCharArray(String str) {
        char[] charArray = str.toCharArray();
        if (2 > charArray.length) {
            charArray[0] ^= 74;
        }
        return charArray;
    }
}
