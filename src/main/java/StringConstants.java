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
        String data = "i@\u0003\u0010eI\u0017HK\u000e\u0017 \u001d\u0007\u000c\u001e\u0008hK\u000e\u0017 \u001d\u0007\r\u0008hK\u000e\u0017 \u001d\u0007\u000e\u0005y\\\u0004\u000cr\u0008hK\u000e\u0017 \u001d\u0007\u0008\u0008hK\u000e\u0017 \u001d\u0007\u0009\u0008hK\u001a\u0006pBEH\u0008hK\u000e\u0017 \u001d\u0007\u000b\u0008hK\u000e\u0017 \u001d\u0007\u0004\u0004pG\u0005\u0017\u0008hK\u000e\u0017 \u001d\u0006\u000c\u000f}[\u0002\u000c XDY\u000e\u001f\u0017e@\u0017\r\u0008hK\u000e\u0017 \u001d\u0006\u000e\u0005}L\u0019\u0016t\u000fzG\u0005\u000biCP\u001cA\u0006\u0017iBYO\u0008hK\u000e\u0017 \u001d\u0006\u0009\u0008hK\u000e\u0017 \u001d\u0006\n\u0016yJ\u001f\u0017 YRDZV\u0002nI\u0017U@\u0002\u0006r[VP\u000cPG\u0011\u000bty^QK\u0019\u0016t\u0008hK\u000e\u0017 \u001d\u0006\u0005\u0010}[\u0002\u000c ][]WV\u000cn\u0002XZH\u0008hK\u000e\u0017 \u001d\u0005\r\u0008hK\u000e\u0017 \u001d\u0005\u000e\u0008hK\u000e\u0017 \u001d\u0005\u000f\u0008hK\u000e\u0017 \u001d\u0005\u0008\u0008hK\u000e\u0017 \u001d\u0005\u0009\nyJ\u001f\u0017 @V_\\\u0019\u0008hK\u000e\u0017 \u001d\u0005\u000b\u0008lB\u0017\u001alDDH\u0008hK\u000e\u0017 \u001d\u0005\u0005\u0008hK\u000e\u0017 \u001d\u0004\u000c\u0008hK\u000e\u0017 \u001d\u0004\r\u0005\u007fA\u0003\rt\u0009oW\u0018\u0000 IXK@\u0008hK\u000e\u0017 \u001d\u0004\u0008\u000coK\u0015\u000cnI\u0017PG\u001b\nt\u0010rAV\ntHZO\u000e\u0002\u000c XDY\u0000\u0008hK\u000e\u0017 \u001d\u0004\u000b\u0013l\\\u0013\u0010s\rCTKV\u0013aXDY\u000e\u001d\u0006y\u0008hK\u000e\u0017 \u001d\u0004\u0005\u0008hK\u000e\u0017 \u001d\u0003\u000c\u0008hK\u000e\u0017 \u001d\u0003\r\u0008hK\u000e\u0017 \u001d\u0003\u000e\u0008hK\u000e\u0017 \u001d\u0003\u000f\u0008hK\u000e\u0017 \u001d\u0003\u0008\u0009wK\u000fCmLTNA\u0008hK\u000e\u0017 \u001d\u0003\n\u0002se\u0008hK\u000e\u0017 \u001d\u0003\u0004\u000eoZ\u0019\u0013 LBHAV\u0013lLN\u0008hK\u000e\u0017 \u001d\u0002\u000c\u0008hK\u000e\u0017 \u001d\u0002\r\u0008hK\u000e\u0017 \u001d\u0002\u000e\u0019nA\u0002\u0002tH\u0017PG\u0018\u0006s\rRJK\u0004\u001a @^R[\u0002\u0006\u0006oO\u0000\u0006d\u0003\u0008hK\u000e\u0017 \u001d\u0002\u0009\u0008hK\u000e\u0017 \u001d\u0002\n\u0008hK\u000e\u0017 \u001d\u0002\u000b\nqK\u0005\u0010aJRO\u0014V\u0007nK\u0005\u0017a_C\u0003eK\u0005\u0004uJ\u001a\u0006\u0007\u007fF\u001f\u0000kHY\u0008hK\u000e\u0017 \u001d\u0001\u000f\u0008WK\u000f.aNES\u0008hK\u000e\u0017 \u001d\u0001\u0009\u0008hK\u000e\u0017 \u001d\u0001\n\u0008hK\u000e\u0017 \u001d\u0001\u000b\u000czO\u0004\u000e ERP^\u0013\u0011s\u0008hK\u000e\u0017 \u001d\u0001\u0005\u0008hK\u000e\u0017 \u001d\u0000\u000c\u0008hK\u000e\u0017 \u001d\u0000\r\u0005jO\u001a\u0016e\u0008hK\u000e\u0017 \u001d\u0000\u000f\u0008hK\u000e\u0017 \u001d\u0000\u0008\u0008hK\u000e\u0017 \u001d\u0000\u0009\u0008hK\u000e\u0017 \u001d\u0000\n\n\u007fB\u0013\u0002r\r[U]\u0002\u0008hK\u000e\u0017 \u001d\u0000\u0004\u0008hK\u000e\u0017 \u001d\u0000\u0005\u0008hK\u000e\u0017 \u001d\u000f\u000c\u0009wK\u000fCmLTNA\u0005pG\u0011\u000bt\u0008hK\u000e\u0017 \u001d\u000f\u000f\u000bi]\u0013CaC\u0017UZ\u0013\u000e!tK\u001a\u000fo\u000cK@f\u001fCaA[\u001dR\n$oBS\u001cI\u0017\u000ee\u000cK@l\u000f\u0006!\u0008hK\u000e\u0017 \u001d\u000f\n\u0008hK\u000e\u0017 \u001d\u000f\u000b\u0002se\u0008hK\u000e\u0017 \u001d\u000f\u0005\u0008hK\u000e\u0017 \u001d\u000e\u000c\u000b]J\u0012\u000cna^QG\u0002\u0010\u0008hK\u000e\u0017 \u001d\u000e\u000e\u0008hK\u000e\u0017 \u001d\u000e\u000f\rrA\u0002Cg_XK@V\u001aeY\u0006t[\u0018\u0004rT\u0008hK\u000e\u0017 \u001d\u000e\n\u0008hK\u000e\u0017 \u001d\u000e\u000b\u0003lG\u0011\u0007qK\u0005\u0010aJR\u000fo^\u0013\u0006d\rVRJV\u000fiJ_H\u0008hK\u000e\u0017 \u001c\u0007\r\u0008hK\u000e\u0017 \u001c\u0007\u000e\u0008hK\u000e\u0017 \u001c\u0007\u000f\u0017oK\u0002CtER\u001cG\u0018\u0017e_A]BV\nn\rZO\u0000\u0008hK\u000e\u0017 \u001c\u0007\u0009\u0008hK\u000e\u0017 \u001c\u0007\n\u0009}[\u0002\u000c ^RRJ\u0008hK\u000e\u0017 \u001c\u0007\u0004\u0008hK\u000e\u0017 \u001c\u0007\u0005\u0008hK\u000e\u0017 \u001c\u0006\u000c\u0008hK\u000e\u0017 \u001c\u0006\r\u0002se\u0017hF\u0013CpLBOKV\u0008eT\u0017OZ\u0019\u0013s\r^H\u0000\u0006pG\u001b\nt^\u0008hK\u000e\u0017 \u001c\u0006\u0009\u0004x[\u0015\u0008\u0009wK\u000fCmLTNA\u0010\u0013O\u0012\u0007oC\u0018UM\u0019\r2\u0003GRI\u0008hK\u000e\u0017 \u001c\u0006\u0005\u0008hK\u000e\u0017 \u001c\u0005\u000c\u0009}[\u0002\u000c ][]W\u0008hK\u000e\u0017 \u001c\u0005\u000e\u0019\u007fA\u0003\u000fd\rYSZV\u0010a[R\u001cZ\u001e\u0006 @V_\\\u0019M\u0008hK\u000e\u0017 \u001c\u0005\u0008\u0008hK\u000e\u0017 \u001c\u0005\u0009\u0008hK\u000e\u0017 \u001c\u0005\n";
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
        data = "/\u0006EV#\u000fF\n\u001c\u0009FJ3\u0019\u0018\u000e\rC\u0008.\rHQfZCC\u0008.\rHQfZBJ\u000f;\u001dDJf\u001e\u0002\u001fHYQ#\u0006QH\u0008.\rHQfZBH\u0008.\rHQfZBI\u0008.\rHQfZBN\u0008.\rHQfZBO\u0008.\rHQfZBL\u000f7\rCV'\u000c\u0014\u0009HCD0\u000e\u0015T\u0008.\rHQfZBB\u0008.\rHQfZBC\r3\u0006D@4\u001d\u0010\u0016H\u0018H5B\u0008.\rHQfZEK\u0008.\rHQfZEH\u0009;\u001dDJf\u0008\u0019\u001b\u001c\u0009;\u001dDJf\u0008\u0019\u001b\u001c\u0008.\rHQfZEO\u0008.\rHQfZEL\r;\u001dDJf\u0006\u0014\u0009\u001bQB#\u0018\u000b;\u000cT\u0005%\u001e\u0003\u0008\r^Q\u0008.\rHQfZEC\u0008.\rHQfZDJ\u0008.\rHQfZDK\u0004)\u0007\\A\u0008.\rHQfZDI\u0008.\rHQfZDN\u0008.\rHQfZDO\u0008.\rHQfZDL\u0008.\rHQfZDM\u0008.\rHQfZDB\u0008.\rHQfZDC\u0008.\rHQfZGJ\u00048\u0009SN\u0017.\u0000U\u0005+\n\u0012\u0008\u0007\u0010W#\u001b\u001d\u001b\u0011C\u0005-\u000e\u0008\u0009F\u0004?\u000cYQ\u0008.\rHQfZGN\u0008.\rHQfZGO\u00031\rI\u0008.\rHQfZGM\u0008.\rHQfZGB\u0008.\rHQfZGC\u0008.\rHQfZFJ\u0008.\rHQfZFK\u00089\u0004UD4\u000e\u0015T\u000b;\u001c\u0010H)\u0018\u0005ZQ\u0009\u000b\u000b<\u0001BV2K\u001d\u0013\u0005YQ\r)\u001c_Uf\u0019\u001e\u000e\u0009DL)\u0005\u0008.\rHQfZFL\u000c)\r\\If\n\u001f\u0013\u0005QI5\u0008.\rHQfZFB\u0008.\rHQfZFC\u00024\u0007\u00044\rHQ\u000f?\u000cYQf\r\u0010\u000c\u0007EW/\u001f\u0014\u0009\u0010U\u0009TA)\u0005^\u0013\u000b_KwE\u0001\u0014\u000f\u0008.\rHQfZIN\u0008.\rHQfZIO\u0008.\rHQfZIL\u00042\r\\U\u0008.\rHQfZIB\u0008.\rHQfZIC\u000e;\u001dDJf\u0008\u0019\u001b\u001c\u0010Q#\u0013\u0005\u0008.\rHQfZHK\u0008.\rHQfZHH\u0009*\u0009EV#K\u001a\u001f\u0011\u0006)\u0009F@\"E\u0008.\rHQfZHO\u0004)\u001c_U\u0008.\rHQfZHM\u0013(\rCQ'\u0019\u0005Z\u001cX@f\u0008\u001d\u0013\r^Qy\u0008.\rHQfZHC\u0008.\rHQfYAJ\u0018?\u0006D@4K\u0010Z\u0003U\\f\n\u001f\u001eHQ\u00050\n\u001d\u000f\r\u001e\u0010U\u0009TA)\u0005^\u0013\u000b_KvE\u0001\u0014\u000f\u0008.\rHQfYAI\u0010U\u0009TA)\u0005^\u0013\u000b_KrE\u0001\u0014\u000f\u0008.\rHQfYAO\u0008.\rHQfYAL\u0008.\rHQfYAM\u0008.\rHQfYAB\u0004)\u0000_U\u0005.\u0007_I5\u0008.\rHQfY@K\u00057\u0009SW)\u00054\u0007D@5\u000b9\u0007\\I#\u0008\u0005Z\u0009\\I\u0008.\rHQfY@O\u0008.\rHQfY@L\u0007.\u0001]@)\u001e\u0005\u0008.\rHQfY@B\u00075\u0018DL)\u0005\u0002\u00079\u0009\\I5QQ\u0003;\u0004\\\u001d)\rSJ(\u000fQ\u0016\u0001]L2K\u001c\u000f\u001bD\u0005$\u000eQJE\u0003\u0015v[AT\u0008.\rHQfYCI\u0006;\u000cT@\"E\u00025\u0010\u0005)\u001cQW2\u00104\u0007DM/\u0005\u0016Z\u001c_\u00055\u000e\u001d\u0016F\u000c;\u000cT\u0008)\u0005Q\u000e\u0007_I5\u0008.\rHQfYCC\u0008.\rHQfYBJ\u0008.\rHQfYBK\u0007)\u0011^Ff\u001e\u0001\u0008.\rHQfYBI\u0008.\rHQfYBN\u0008.\rHQfYBO\u0008.\rHQfYBL\u0008.\rHQfYBM\u0009;\u001dDJf\u001b\u001d\u001b\u0011\u000c;\u001dDJf\r\u0018\u0009\u0000YK!\u001c<\u0001BV2K\u001d\u0013\u0005YQf\u0006\u0004\u0009\u001c\u0010G#KAWZ\u0000\u0015v[_\u00048\u0009SN\u00079\u0007]G)QQ\u0008.\rHQfYEI\u0004?\u0010YQ\u0008.\rHQfYEO\u0008.\rHQfYEL\u0008.\rHQfYEM\u0001L\u0008.\rHQfYEC\u0008.\rHQfYDJ\u0008.\rHQfYDK\u0010U\u0009TA)\u0005^\u0013\u000b_KuE\u0001\u0014\u000f\u0005>\u0007^@h";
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
        decodedListAg = new String[] { "\n", "messages" };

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
