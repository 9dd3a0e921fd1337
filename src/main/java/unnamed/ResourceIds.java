/*
 * Holds a fixed table of integers as public static fields: 376 scalar int fields with small
 * values, followed by 71 int arrays. The scalars range from 0 to 74, and many values recur under
 * different field names. Each array lists its entries in ascending order, and any entries near
 * 16.8 million come before those near 2.13 billion. None of the members is final, so each value is
 * set once during class initialization and can later be reassigned or, for arrays, changed element
 * by element by any code that reads it.
 */
package unnamed;

/**
 * Declared final and given only a private constructor, so the class cannot be subclassed or
 * instantiated from outside; all access goes through its static members.
 */
public final class ResourceIds {

    /**
     * Each scalar is a plain static int, not a compile-time constant. Code that reads it fetches
     * the current value at run time instead of a copy fixed when that code was compiled, and the
     * field cannot be used as a switch case label.
     */
    public static int attrId1 = 22;
    public static int attrId2 = 14;
    public static int attrId3 = 3;
    public static int attrId4 = 17;
    public static int attrId5 = 21;
    public static int attrId6 = 23;
    public static int attrId7 = 15;
    public static int attrId8 = 4;
    /**
     * This field has no initializer, so it holds Java's default of 0; the same holds for every
     * later scalar declared without a value, such as attrId11 and attrId38.
     */
    public static int attrId9;
    public static int attrId10 = 18;
    public static int attrId11;
    /**
     * This field holds the same value as attrId1 (22). Values repeat across fields, so a value
     * alone does not tell which field it came from.
     */
    public static int attrId12 = 22;
    public static int attrId13;
    public static int attrId14 = 24;
    public static int attrId15 = 16;
    public static int attrId16 = 5;
    /**
     * attrId17, attrId19 and attrId21 all hold 1, another example of equal values under different
     * names.
     */
    public static int attrId17 = 1;
    public static int attrId18 = 19;
    public static int attrId19 = 1;
    public static int attrId20 = 23;
    public static int attrId21 = 1;
    public static int attrId22 = 25;
    public static int attrId23 = 17;
    public static int attrId24 = 7;
    public static int attrId25 = 20;
    public static int attrId26 = 2;
    public static int attrId27 = 24;
    public static int attrId28 = 2;
    public static int attrId29 = 26;
    public static int attrId30 = 18;
    public static int attrId31 = 8;
    public static int attrId32 = 21;
    public static int attrId33 = 3;
    public static int attrId34 = 25;
    public static int attrId35 = 27;
    public static int attrId36 = 19;
    public static int attrId37 = 9;
    public static int attrId38;
    public static int attrId39 = 22;
    public static int attrId40 = 4;
    public static int attrId41 = 26;
    public static int attrId42 = 20;
    public static int attrId43;
    public static int attrId44 = 10;
    public static int attrId45 = 1;
    public static int attrId46 = 23;
    public static int attrId47 = 5;
    public static int attrId48 = 27;
    public static int attrId49 = 21;
    public static int attrId50 = 1;
    public static int attrId51 = 2;
    public static int attrId52 = 6;
    public static int attrId53 = 28;
    public static int attrId54 = 22;
    public static int attrId55 = 2;
    public static int attrId56;
    public static int attrId57 = 3;
    public static int attrId58 = 7;
    public static int attrId59 = 29;
    public static int attrId60;
    public static int attrId61 = 23;
    public static int attrId62 = 3;
    public static int attrId63 = 1;
    public static int attrId64 = 4;
    public static int attrId65 = 8;
    public static int attrId66 = 30;
    public static int attrId67 = 2;
    public static int attrId68 = 24;
    public static int attrId69 = 4;
    public static int attrId70 = 2;
    public static int attrId71;
    public static int attrId72 = 9;
    public static int attrId73 = 31;
    public static int attrId74 = 25;
    public static int attrId75 = 5;
    public static int attrId76 = 3;
    public static int attrId77;
    public static int attrId78 = 10;
    public static int attrId79 = 32;
    public static int attrId80;
    public static int attrId81 = 26;
    public static int attrId82 = 6;
    public static int attrId83 = 4;
    public static int attrId84 = 1;
    public static int attrId85 = 11;
    public static int attrId86 = 33;
    public static int attrId87 = 1;
    public static int attrId88 = 27;
    public static int attrId89 = 5;
    public static int attrId90 = 2;
    public static int attrId91 = 12;
    public static int attrId92 = 34;
    public static int attrId93 = 2;
    public static int attrId94 = 28;
    public static int attrId95;
    public static int attrId96 = 6;
    public static int attrId97;
    public static int attrId98 = 13;
    public static int attrId99 = 35;
    public static int attrId100 = 3;
    public static int attrId101 = 29;
    public static int attrId102 = 1;
    public static int attrId103 = 7;
    public static int attrId104 = 14;
    public static int attrId105 = 36;
    public static int attrId106 = 4;
    public static int attrId107 = 30;
    public static int attrId108 = 2;
    public static int attrId109 = 8;
    public static int attrId110;
    public static int attrId111 = 15;
    public static int attrId112 = 37;
    public static int attrId113 = 5;
    public static int attrId114 = 31;
    public static int attrId115 = 3;
    public static int attrId116 = 9;
    public static int attrId117 = 1;
    public static int attrId118 = 16;
    public static int attrId119 = 38;
    public static int attrId120 = 6;
    public static int attrId121 = 32;
    public static int attrId122 = 4;
    public static int attrId123 = 2;
    public static int attrId124;
    public static int attrId125 = 17;
    public static int attrId126 = 39;
    public static int attrId127 = 7;
    public static int attrId128 = 33;
    public static int attrId129 = 5;
    public static int attrId130;
    public static int attrId131 = 3;
    public static int attrId132 = 1;
    public static int attrId133 = 18;
    public static int attrId134 = 40;
    public static int attrId135 = 8;
    public static int attrId136 = 34;
    public static int attrId137 = 6;
    public static int attrId138 = 1;
    public static int attrId139 = 4;
    public static int attrId140 = 2;
    public static int attrId141 = 19;
    public static int attrId142 = 41;
    public static int attrId143 = 9;
    public static int attrId144 = 35;
    public static int attrId145 = 7;
    public static int attrId146 = 2;
    public static int attrId147 = 3;
    public static int attrId148 = 20;
    public static int attrId149 = 42;
    public static int attrId150 = 10;
    public static int attrId151 = 36;
    public static int attrId152 = 8;
    public static int attrId153 = 3;
    public static int attrId154;
    public static int attrId155 = 4;
    public static int attrId156 = 21;
    public static int attrId157 = 43;
    public static int attrId158 = 11;
    public static int attrId159 = 37;
    public static int attrId160 = 9;
    public static int attrId161 = 4;
    public static int attrId162 = 1;
    public static int attrId163 = 5;
    public static int attrId164 = 22;
    public static int attrId165 = 44;
    public static int attrId166 = 12;
    public static int attrId167 = 39;
    public static int attrId168 = 10;
    public static int attrId169 = 5;
    public static int attrId170 = 2;
    public static int attrId171 = 6;
    public static int attrId172 = 23;
    public static int attrId173 = 45;
    public static int attrId174 = 13;
    public static int attrId175 = 40;
    public static int attrId176 = 11;
    public static int attrId177 = 6;
    public static int attrId178 = 3;
    public static int attrId179 = 7;
    public static int attrId180 = 24;
    public static int attrId181 = 46;
    public static int attrId182 = 14;
    public static int attrId183 = 41;
    public static int attrId184 = 12;
    public static int attrId185 = 7;
    public static int attrId186 = 4;
    public static int attrId187 = 8;
    public static int attrId188 = 25;
    public static int attrId189 = 47;
    public static int attrId190 = 15;
    public static int attrId191 = 13;
    public static int attrId192 = 11;
    public static int attrId193 = 5;
    public static int attrId194 = 9;
    public static int attrId195 = 26;
    public static int attrId196 = 48;
    public static int attrId197 = 16;
    public static int attrId198 = 14;
    public static int attrId199 = 12;
    public static int attrId200 = 6;
    public static int attrId201 = 49;
    public static int attrId202 = 17;
    public static int attrId203 = 15;
    public static int attrId204 = 7;
    public static int attrId205;
    public static int attrId206 = 50;
    public static int attrId207;
    public static int attrId208 = 18;
    public static int attrId209;
    public static int attrId210 = 16;
    public static int attrId211;
    public static int attrId212 = 8;
    public static int attrId213 = 2;
    public static int attrId214 = 51;
    public static int attrId215 = 1;
    public static int attrId216 = 19;
    public static int attrId217 = 1;
    public static int attrId218 = 17;
    public static int attrId219 = 1;
    public static int attrId220 = 9;
    public static int attrId221 = 3;
    public static int attrId222;
    public static int attrId223 = 52;
    public static int attrId224 = 2;
    public static int attrId225 = 20;
    public static int attrId226 = 18;
    public static int attrId227 = 2;
    public static int attrId228 = 10;
    public static int attrId229 = 4;
    public static int attrId230 = 1;
    public static int attrId231 = 53;
    public static int attrId232 = 3;
    public static int attrId233 = 21;
    public static int attrId234;
    public static int attrId235 = 19;
    public static int attrId236 = 3;
    public static int attrId237 = 11;
    public static int attrId238 = 5;
    public static int attrId239 = 2;
    public static int attrId240 = 54;
    public static int attrId241 = 4;
    public static int attrId242 = 22;
    public static int attrId243 = 1;
    public static int attrId244 = 21;
    public static int attrId245 = 4;
    public static int attrId246 = 6;
    public static int attrId247 = 3;
    public static int attrId248 = 55;
    public static int attrId249 = 5;
    public static int attrId250 = 24;
    public static int attrId251 = 2;
    public static int attrId252 = 22;
    public static int attrId253 = 6;
    public static int attrId254;
    public static int attrId255 = 4;
    public static int attrId256 = 56;
    public static int attrId257 = 6;
    public static int attrId258 = 23;
    public static int attrId259 = 7;
    public static int attrId260 = 1;
    public static int attrId261 = 5;
    public static int attrId262 = 57;
    public static int attrId263 = 7;
    public static int attrId264;
    public static int attrId265 = 8;
    public static int attrId266 = 2;
    public static int attrId267 = 6;
    public static int attrId268 = 58;
    public static int attrId269 = 8;
    public static int attrId270;
    public static int attrId271 = 9;
    public static int attrId272 = 3;
    public static int attrId273;
    public static int attrId274 = 7;
    public static int attrId275 = 59;
    public static int attrId276 = 9;
    public static int attrId277;
    public static int attrId278 = 1;
    public static int attrId279 = 10;
    public static int attrId280 = 4;
    public static int attrId281 = 1;
    public static int attrId282 = 8;
    public static int attrId283 = 60;
    public static int attrId284 = 10;
    public static int attrId285 = 1;
    public static int attrId286 = 2;
    public static int attrId287 = 5;
    public static int attrId288 = 2;
    public static int attrId289 = 9;
    public static int attrId290 = 61;
    public static int attrId291 = 11;
    public static int attrId292 = 3;
    public static int attrId293;
    public static int attrId294 = 3;
    public static int attrId295 = 6;
    public static int attrId296 = 3;
    public static int attrId297 = 10;
    public static int attrId298 = 62;
    public static int attrId299 = 12;
    public static int attrId300 = 4;
    public static int attrId301 = 1;
    public static int attrId302 = 4;
    public static int attrId303;
    public static int attrId304 = 7;
    public static int attrId305 = 4;
    public static int attrId306 = 11;
    public static int attrId307 = 65;
    public static int attrId308 = 13;
    public static int attrId309 = 5;
    public static int attrId310 = 5;
    public static int attrId311 = 1;
    public static int attrId312 = 8;
    public static int attrId313 = 5;
    public static int attrId314 = 12;
    public static int attrId315 = 66;
    public static int attrId316 = 14;
    public static int attrId317 = 6;
    public static int attrId318 = 2;
    public static int attrId319 = 9;
    public static int attrId320 = 6;
    public static int attrId321 = 13;
    public static int attrId322 = 67;
    public static int attrId323 = 15;
    public static int attrId324 = 7;
    public static int attrId325;
    public static int attrId326;
    public static int attrId327 = 3;
    public static int attrId328 = 10;
    public static int attrId329 = 7;
    public static int attrId330 = 14;
    public static int attrId331 = 68;
    public static int attrId332 = 16;
    public static int attrId333 = 8;
    public static int attrId334 = 2;
    public static int attrId335 = 11;
    public static int attrId336 = 8;
    public static int attrId337 = 15;
    public static int attrId338 = 69;
    public static int attrId339 = 17;
    public static int attrId340 = 9;
    public static int attrId341 = 4;
    public static int attrId342;
    public static int attrId343 = 12;
    public static int attrId344 = 9;
    public static int attrId345 = 16;
    public static int attrId346 = 70;
    public static int attrId347 = 18;
    public static int attrId348 = 10;
    public static int attrId349 = 7;
    public static int attrId350 = 1;
    public static int attrId351 = 13;
    public static int attrId352 = 17;
    public static int attrId353 = 71;
    public static int attrId354 = 19;
    public static int attrId355 = 11;
    public static int attrId356;
    public static int attrId357 = 14;
    public static int attrId358;
    public static int attrId359 = 18;
    public static int attrId360 = 72;
    public static int attrId361 = 20;
    public static int attrId362 = 12;
    public static int attrId363 = 1;
    public static int attrId364 = 1;
    public static int attrId365;
    public static int attrId366 = 15;
    public static int attrId367 = 19;
    public static int attrId368 = 73;
    public static int attrId369 = 21;
    public static int attrId370 = 13;
    public static int attrId371 = 2;
    public static int attrId372 = 2;
    public static int attrId373 = 1;
    public static int attrId374 = 16;
    public static int attrId375 = 20;
    /**
     * 74 is the largest scalar value in the class. It equals the last index of styleableGroup69,
     * the longest array with 75 entries, so every scalar is in range as an index into that array.
     * That does not hold for shorter arrays: attrId1 (22), for example, exceeds the 9 entries of
     * styleableGroup1.
     */
    public static int attrId376 = 74;
    /**
     * Each array is allocated once during class initialization, and every reader shares it, so
     * writing an element changes it for all code. This array has 9 entries: 3 in the lower band
     * near 16.8 million, then 6 in the upper band, so index 3 (2130969102) is the first upper-band
     * entry.
     */
    public static int[] styleableGroup1 = new int[]{
        16842964,
        16843919,
        16844096,
        2130969102,
        2130969134,
        2130969463,
        2130969464,
        2130969465,
        2130969922,
    };
    /**
     * This array has 4 entries, all in the upper band. They are not contiguous: the second
     * (2130969914) and third (2130969918) are 4 apart.
     */
    public static int[] styleableGroup2 = new int[]{
        2130969913,
        2130969914,
        2130969918,
        2130969919,
    };
    /**
     * This array holds 3 consecutive upper-band values, so index i holds 2130969458 + i, up to
     * 2130969460 at index 2.
     */
    public static int[] styleableGroup3 = new int[]{
        2130969458,
        2130969459,
        2130969460,
    };
    /**
     * This array has 28 upper-band entries. Indices 2 to 7 and 8 to 18 form two consecutive runs,
     * split only by the missing value 2130968679. The last index is 27.
     */
    public static int[] styleableGroup4 = new int[]{
        2130968649,
        2130968662,
        2130968673,
        2130968674,
        2130968675,
        2130968676,
        2130968677,
        2130968678,
        2130968680,
        2130968681,
        2130968682,
        2130968683,
        2130968684,
        2130968685,
        2130968686,
        2130968687,
        2130968688,
        2130968689,
        2130968690,
        2130969291,
        2130969292,
        2130969377,
        2130969558,
        2130969563,
        2130969665,
        2130969667,
        2130970171,
        2130970172,
    };
    /**
     * This array has 16 entries, with a single lower-band value at index 0. The other 15 rise from
     * 2130969274 to 2130970193 and end in the consecutive run 2130970191 to 2130970193 at indices
     * 13 to 15.
     */
    public static int[] styleableGroup5 = new int[]{
        16843065,
        2130969274,
        2130969316,
        2130969319,
        2130969324,
        2130969592,
        2130969833,
        2130969835,
        2130970130,
        2130970133,
        2130970150,
        2130970183,
        2130970189,
        2130970191,
        2130970192,
        2130970193,
    };
    /**
     * This array has 17 upper-band entries. Indices 3 to 9 are the consecutive run 2130969170 to
     * 2130969176, and 2130968671 sits at index 1.
     */
    public static int[] styleableGroup6 = new int[]{
        2130968623,
        2130968671,
        2130969102,
        2130969170,
        2130969171,
        2130969172,
        2130969173,
        2130969174,
        2130969175,
        2130969176,
        2130969278,
        2130969586,
        2130969657,
        2130969680,
        2130969682,
        2130969683,
        2130969757,
    };
    /**
     * This array has 5 entries: one lower-band value, then four upper-band ones ending with the
     * pair 2130969809 and 2130969820 at indices 3 and 4.
     */
    public static int[] styleableGroup7 = new int[]{
        16843072,
        2130968966,
        2130969338,
        2130969809,
        2130969820,
    };
    /**
     * This array has 25 entries, 3 of them lower-band. Here 2130968671 is at index 3, but in
     * styleableGroup6 it is at index 1, so a shared value must be located in each array separately
     * rather than assumed to keep its position.
     */
    public static int[] styleableGroup8 = new int[]{
        16843039,
        16843040,
        16843840,
        2130968671,
        2130968699,
        2130968700,
        2130968701,
        2130968702,
        2130968703,
        2130968704,
        2130968706,
        2130968707,
        2130968708,
        2130968709,
        2130969251,
        2130969492,
        2130969493,
        2130969494,
        2130969680,
        2130969682,
        2130969683,
        2130969687,
        2130969809,
        2130969820,
        2130969832,
    };
    /**
     * This array holds 11 consecutive values, so index i holds 2130968768 + i, and index 10
     * (2130968778) is the last.
     */
    public static int[] styleableGroup9 = new int[]{
        2130968768,
        2130968769,
        2130968770,
        2130968771,
        2130968772,
        2130968773,
        2130968774,
        2130968775,
        2130968776,
        2130968777,
        2130968778,
    };
    /**
     * This array has 42 entries, the first 7 in the lower band, so upper-band values start at
     * index 7 with 2130968833. The last index is 41.
     */
    public static int[] styleableGroup10 = new int[]{
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968833,
        2130968834,
        2130968838,
        2130968839,
        2130968842,
        2130968843,
        2130968844,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968850,
        2130968851,
        2130968852,
        2130968857,
        2130968858,
        2130968859,
        2130968861,
        2130968877,
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968882,
        2130968883,
        2130969122,
        2130969275,
        2130969295,
        2130969300,
        2130969767,
        2130969809,
        2130969820,
        2130969841,
        2130970047,
        2130970062,
    };
    /**
     * This array has 7 upper-band entries in two clusters: 2130968832 plus 2130968853 to
     * 2130968855 at the low end, then 2130969806, 2130969866 and 2130969867.
     */
    public static int[] styleableGroup11 = new int[]{
        2130968832,
        2130968853,
        2130968854,
        2130968855,
        2130969806,
        2130969866,
        2130969867,
    };
    /**
     * This array has 5 entries between 2130969315 and 2130969323 with uneven gaps (315, 318, 320,
     * 322, 323), so no offset from the first value predicts an index.
     */
    public static int[] styleableGroup12 = new int[]{
        2130969315,
        2130969318,
        2130969320,
        2130969322,
        2130969323,
    };
    /**
     * This array has 2 entries, 3 apart (2130968873 and 2130968876).
     */
    public static int[] styleableGroup13 = new int[]{
        2130968873,
        2130968876,
    };
    /**
     * This array has 3 entries. 2130969530 at index 1 is also the only entry of styleableGroup52.
     */
    public static int[] styleableGroup14 = new int[]{
        2130968874,
        2130969530,
        2130969807,
    };
    /**
     * This array has 33 entries, the longest with no lower-band value. Indices 0 to 5 (2130968889
     * to 2130968894) and 7 to 17 (2130969145 to 2130969155) are consecutive runs, separated by
     * 2130969007 at index 6.
     */
    public static int[] styleableGroup15 = new int[]{
        2130968889,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894,
        2130969007,
        2130969145,
        2130969146,
        2130969147,
        2130969148,
        2130969149,
        2130969150,
        2130969151,
        2130969152,
        2130969153,
        2130969154,
        2130969155,
        2130969169,
        2130969244,
        2130969562,
        2130969788,
        2130969790,
        2130969923,
        2130969935,
        2130969937,
        2130970099,
        2130970101,
        2130970102,
        2130970109,
        2130970110,
        2130970113,
        2130970116,
    };
    /**
     * This array has 2 consecutive values, 2130969388 and 2130969389.
     */
    public static int[] styleableGroup16 = new int[]{
        2130969388,
        2130969389,
    };
    /**
     * This array has 3 entries, all of which also appear in styleableGroup8, at its indices 3, 18
     * and 21.
     */
    public static int[] styleableGroup17 = new int[]{
        2130968671,
        2130969680,
        2130969687,
    };
    /**
     * This array has 7 upper-band entries. 2130969102 at index 1 also appears in styleableGroup1
     * and styleableGroup6, among others.
     */
    public static int[] styleableGroup18 = new int[]{
        2130968888,
        2130969102,
        2130969157,
        2130969158,
        2130969275,
        2130969841,
        2130969855,
    };
    /**
     * This array has 2 consecutive entries; the first, 2130968697, is also the only entry of
     * styleableGroup21.
     */
    public static int[] styleableGroup19 = new int[]{
        2130968697,
        2130968698,
    };
    /**
     * This array has 17 entries with one lower-band value at index 0, followed by the consecutive
     * pair 2130968671 and 2130968672 at indices 1 and 2.
     */
    public static int[] styleableGroup20 = new int[]{
        16842766,
        2130968671,
        2130968672,
        2130968721,
        2130969102,
        2130969122,
        2130969177,
        2130969178,
        2130969275,
        2130969293,
        2130969560,
        2130969729,
        2130969767,
        2130969809,
        2130969820,
        2130969841,
        2130970165,
    };
    /**
     * This array has a single entry, so the only valid index is 0, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableGroup21 = new int[]{
        2130968697,
    };
    /**
     * This array has 5 entries. The last three (2130969492 to 2130969494) form a consecutive run
     * that also occurs in styleableGroup8 and styleableGroup25.
     */
    public static int[] styleableGroup22 = new int[]{
        2130968671,
        2130969490,
        2130969492,
        2130969493,
        2130969494,
    };
    /**
     * This array has 2 upper-band entries, 2130969288 and 2130969468.
     */
    public static int[] styleableGroup23 = new int[]{
        2130969288,
        2130969468,
    };
    /**
     * This array has 3 entries: two lower-band values, then 2130969246 at index 2.
     */
    public static int[] styleableGroup24 = new int[]{
        16843017,
        16843264,
        2130969246,
    };
    /**
     * This array has 9 upper-band entries. Its indices 0 to 3 hold the same values as indices 1 to
     * 4 of styleableGroup22, one position lower.
     */
    public static int[] styleableGroup25 = new int[]{
        2130969490,
        2130969492,
        2130969493,
        2130969494,
        2130969680,
        2130969682,
        2130969683,
        2130969685,
        2130969687,
    };
    /**
     * This array has 5 entries. 2130970149 at index 4 is also the last entry of styleableGroup61.
     */
    public static int[] styleableGroup26 = new int[]{
        2130969314,
        2130969321,
        2130970146,
        2130970148,
        2130970149,
    };
    /**
     * This array has 5 entries, the first two consecutive (2130968974 and 2130968975).
     */
    public static int[] styleableGroup27 = new int[]{
        2130968974,
        2130968975,
        2130968990,
        2130969319,
        2130969323,
    };
    /**
     * This array has 5 entries: indices 0 to 3 are consecutive (2130968664 to 2130968667), then
     * 2130968671 at index 4.
     */
    public static int[] styleableGroup28 = new int[]{
        2130968664,
        2130968665,
        2130968666,
        2130968667,
        2130968671,
    };
    /**
     * This array holds 6 consecutive values, so index i holds 2130969499 + i, and index 5 holds
     * 2130969504.
     */
    public static int[] styleableGroup29 = new int[]{
        2130969499,
        2130969500,
        2130969501,
        2130969502,
        2130969503,
        2130969504,
    };
    /**
     * This array has 7 entries, 2 in the lower band. The last four, 2130969861 to 2130969864, are
     * consecutive.
     */
    public static int[] styleableGroup30 = new int[]{
        16843296,
        16843916,
        2130969094,
        2130969861,
        2130969862,
        2130969863,
        2130969864,
    };
    /**
     * This array has 24 entries, 7 of them lower-band. Indices 2 to 5 hold the consecutive
     * lower-band run 16843191 to 16843194, the same run that opens styleableGroup35.
     */
    public static int[] styleableGroup31 = new int[]{
        16842964,
        16843014,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968671,
        2130968672,
        2130969018,
        2130969102,
        2130969294,
        2130969296,
        2130969298,
        2130969299,
        2130969301,
        2130969302,
        2130969675,
        2130969767,
        2130969809,
        2130969820,
        2130969926,
        2130969927,
        2130970115,
    };
    /**
     * This array has 6 entries. It begins with the same two lower-band values as styleableGroup33
     * (16842766 and 16843027), and both arrays contain 2130969326, 2130969809 and 2130969820.
     */
    public static int[] styleableGroup32 = new int[]{
        16842766,
        16843027,
        2130968755,
        2130969326,
        2130969809,
        2130969820,
    };
    /**
     * This array has 8 entries. Compared with styleableGroup32, it has 2130968831 where that array
     * has 2130968755, and it adds 2130969806 and 2130969867.
     */
    public static int[] styleableGroup33 = new int[]{
        16842766,
        16843027,
        2130968831,
        2130969326,
        2130969806,
        2130969809,
        2130969820,
        2130969867,
    };
    /**
     * This array has 11 entries with one lower-band value. Indices 2 to 5 (2130969046 to
     * 2130969049) and 8 to 10 (2130970209 to 2130970211) are consecutive runs.
     */
    public static int[] styleableGroup34 = new int[]{
        16843277,
        2130968671,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969663,
        2130969744,
        2130970209,
        2130970210,
        2130970211,
    };
    /**
     * This array has 10 entries. The first four are consecutive lower-band values, and the last,
     * 2130969363, also appears in styleableGroup49 and styleableGroup51.
     */
    public static int[] styleableGroup35 = new int[]{
        16843191,
        16843192,
        16843193,
        16843194,
        2130969335,
        2130969349,
        2130969350,
        2130969357,
        2130969358,
        2130969363,
    };
    /**
     * This array has 13 entries with one lower-band value. Indices 3 to 6 run consecutively from
     * 2130968835 to 2130968838, while 2130968834 is absent even though 2130968833 sits at index 2.
     */
    public static int[] styleableGroup36 = new int[]{
        16843237,
        2130968763,
        2130968833,
        2130968835,
        2130968836,
        2130968837,
        2130968838,
        2130969767,
        2130969809,
        2130969820,
        2130969915,
        2130969926,
        2130969927,
    };
    /**
     * This array has 11 entries. Its value at index 5 (2130968758) and its last value (2130970167)
     * together make up styleableGroup40.
     */
    public static int[] styleableGroup37 = new int[]{
        16843015,
        2130968747,
        2130968749,
        2130968751,
        2130968752,
        2130968758,
        2130968824,
        2130968840,
        2130969123,
        2130969130,
        2130970167,
    };
    /**
     * This array has 2 consecutive values, 2130969916 and 2130969917.
     */
    public static int[] styleableGroup38 = new int[]{
        2130969916,
        2130969917,
    };
    /**
     * This array has 5 upper-band entries; only indices 1 and 2 are consecutive (2130969069 and
     * 2130969070).
     */
    public static int[] styleableGroup39 = new int[]{
        2130969064,
        2130969069,
        2130969070,
        2130969072,
        2130969379,
    };
    /**
     * This array has 2 entries, both also in styleableGroup37. The second is the only entry of
     * styleableGroup65.
     */
    public static int[] styleableGroup40 = new int[]{
        2130968758,
        2130970167,
    };
    /**
     * This array holds only the pair 2130969809 and 2130969820, which recurs together in many
     * larger arrays such as styleableGroup10 and styleableGroup69.
     */
    public static int[] styleableGroup41 = new int[]{
        2130969809,
        2130969820,
    };
    /**
     * This array has 2 upper-band entries, 2130969045 and 2130969925.
     */
    public static int[] styleableGroup42 = new int[]{
        2130969045,
        2130969925,
    };
    /**
     * This array has 7 entries in two consecutive runs: 2130970072 to 2130970075 at indices 0 to
     * 3, and 2130970135 to 2130970137 at indices 4 to 6.
     */
    public static int[] styleableGroup43 = new int[]{
        2130970072,
        2130970073,
        2130970074,
        2130970075,
        2130970135,
        2130970136,
        2130970137,
    };
    /**
     * This array has 5 entries, 3 of them lower-band. Its values 16844159 and 2130969467 also
     * appear in styleableGroup45.
     */
    public static int[] styleableGroup44 = new int[]{
        16843958,
        16844144,
        16844159,
        2130969242,
        2130969467,
    };
    /**
     * This array has 3 entries, 2 in the lower band; 2130969467 at index 2 is the only upper-band
     * one.
     */
    public static int[] styleableGroup45 = new int[]{
        16842804,
        16844159,
        2130969467,
    };
    /**
     * This array has 3 upper-band entries, beginning with the frequently shared 2130968671.
     */
    public static int[] styleableGroup46 = new int[]{
        2130968671,
        2130968875,
        2130969368,
    };
    /**
     * This array has 5 upper-band entries with no consecutive pair.
     */
    public static int[] styleableGroup47 = new int[]{
        2130969487,
        2130969489,
        2130969657,
        2130969936,
        2130970100,
    };
    /**
     * This array has 12 entries, 3 of them lower-band. Indices 3 to 7 are consecutive (2130969135
     * to 2130969139), and 2130969142 follows at index 8.
     */
    public static int[] styleableGroup48 = new int[]{
        16843093,
        16843097,
        16843173,
        2130969135,
        2130969136,
        2130969137,
        2130969138,
        2130969139,
        2130969142,
        2130969156,
        2130969491,
        2130969809,
    };
    /**
     * This array has 24 upper-band entries. Indices 15 to 18 form the consecutive run 2130969360
     * to 2130969363, and the last index, 23, holds 2130969585.
     */
    public static int[] styleableGroup49 = new int[]{
        2130968614,
        2130968671,
        2130969102,
        2130969289,
        2130969290,
        2130969297,
        2130969333,
        2130969334,
        2130969336,
        2130969339,
        2130969341,
        2130969342,
        2130969346,
        2130969347,
        2130969348,
        2130969360,
        2130969361,
        2130969362,
        2130969363,
        2130969372,
        2130969373,
        2130969376,
        2130969566,
        2130969585,
    };
    /**
     * This array has 18 upper-band entries. It holds 2130969141, 2130969143 and 2130969144 but
     * skips 2130969142, which appears in styleableGroup48.
     */
    public static int[] styleableGroup50 = new int[]{
        2130968887,
        2130968999,
        2130969134,
        2130969141,
        2130969143,
        2130969144,
        2130969267,
        2130969268,
        2130969344,
        2130969356,
        2130969587,
        2130969680,
        2130969685,
        2130969687,
        2130969791,
        2130969809,
        2130969820,
        2130969933,
    };
    /**
     * This array has 38 entries, 4 of them lower-band. Indices 17 to 24 form the consecutive run
     * 2130969348 to 2130969355, and indices 13 to 16 hold 2130969340 to 2130969343.
     */
    public static int[] styleableGroup51 = new int[]{
        16842931,
        16842964,
        16842973,
        16843039,
        2130968724,
        2130969069,
        2130969070,
        2130969092,
        2130969102,
        2130969119,
        2130969267,
        2130969334,
        2130969337,
        2130969340,
        2130969341,
        2130969342,
        2130969343,
        2130969348,
        2130969349,
        2130969350,
        2130969351,
        2130969352,
        2130969353,
        2130969354,
        2130969355,
        2130969359,
        2130969361,
        2130969363,
        2130969364,
        2130969585,
        2130969809,
        2130969820,
        2130969910,
        2130969929,
        2130969930,
        2130969931,
        2130969932,
        2130970124,
    };
    /**
     * This array has a single entry, shared with index 1 of styleableGroup14.
     */
    public static int[] styleableGroup52 = new int[]{
        2130969530,
    };
    /**
     * This array has 2 upper-band entries, 2130969593 and 2130970170.
     */
    public static int[] styleableGroup53 = new int[]{
        2130969593,
        2130970170,
    };
    /**
     * This array has a single entry, so index 0 is the only valid position.
     */
    public static int[] styleableGroup54 = new int[]{
        2130969327,
    };
    /**
     * This array has a single entry, 2130968705. That value lies between the consecutive entries
     * 2130968704 and 2130968706 of styleableGroup8, which does not contain it.
     */
    public static int[] styleableGroup55 = new int[]{
        2130968705,
    };
    /**
     * This array has 17 entries, 4 of them lower-band. It also holds the pair 2130969463 and
     * 2130969464, which appears in styleableGroup1.
     */
    public static int[] styleableGroup56 = new int[]{
        16842804,
        16843039,
        16843087,
        16843088,
        2130968671,
        2130969051,
        2130969053,
        2130969102,
        2130969245,
        2130969276,
        2130969463,
        2130969464,
        2130969657,
        2130969926,
        2130969927,
        2130970044,
        2130970098,
    };
    /**
     * This array has 29 entries, 7 of them lower-band. Its first upper-band value, 2130968612 at
     * index 7, is also the first upper-band value of styleableGroup63.
     */
    public static int[] styleableGroup57 = new int[]{
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968636,
        2130968637,
        2130968652,
        2130968660,
        2130968671,
        2130968877,
        2130968965,
        2130969052,
        2130969252,
        2130969267,
        2130969276,
        2130969303,
        2130969380,
        2130969740,
        2130969741,
        2130969797,
        2130969798,
        2130969799,
        2130969934,
        2130969946,
        2130970166,
        2130970180,
    };
    /**
     * This array has 10 entries. Indices 0 to 4 run consecutively from 2130969013 and indices 5 to
     * 9 from 2130969019, with 2130969018 absent; that value appears in styleableGroup31.
     */
    public static int[] styleableGroup58 = new int[]{
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969017,
        2130969019,
        2130969020,
        2130969021,
        2130969022,
        2130969023,
    };
    /**
     * This array has 11 entries. The first 7 are consecutive, so for i below 7, index i holds
     * 2130969000 + i; the last four are the shared values 2130969809, 2130969820, 2130969926 and
     * 2130969927.
     */
    public static int[] styleableGroup59 = new int[]{
        2130969000,
        2130969001,
        2130969002,
        2130969003,
        2130969004,
        2130969005,
        2130969006,
        2130969809,
        2130969820,
        2130969926,
        2130969927,
    };
    /**
     * This array has 8 entries. Its first five match the first five of styleableGroup8, and it
     * diverges at index 5 with 2130969012.
     */
    public static int[] styleableGroup60 = new int[]{
        16843039,
        16843040,
        16843840,
        2130968671,
        2130968699,
        2130969012,
        2130969809,
        2130969820,
    };
    /**
     * This array has 41 entries, 6 of them lower-band. Indices 31 to 38 hold the consecutive run
     * 2130970138 to 2130970145, and the last index, 40, holds 2130970149.
     */
    public static int[] styleableGroup61 = new int[]{
        16842766,
        16842788,
        16842948,
        16843078,
        16843486,
        16843487,
        2130968825,
        2130969265,
        2130969266,
        2130969371,
        2130969374,
        2130969594,
        2130970069,
        2130970070,
        2130970071,
        2130970076,
        2130970077,
        2130970078,
        2130970082,
        2130970083,
        2130970084,
        2130970085,
        2130970086,
        2130970090,
        2130970091,
        2130970092,
        2130970093,
        2130970130,
        2130970131,
        2130970132,
        2130970134,
        2130970138,
        2130970139,
        2130970140,
        2130970141,
        2130970142,
        2130970143,
        2130970144,
        2130970145,
        2130970147,
        2130970149,
    };
    /**
     * This array holds 3 consecutive values, 2130969870 to 2130969872.
     */
    public static int[] styleableGroup62 = new int[]{
        2130969870,
        2130969871,
        2130969872,
    };
    /**
     * This array has 10 entries, one of them lower-band. It ends with the common pair 2130969809
     * and 2130969820 at indices 8 and 9.
     */
    public static int[] styleableGroup63 = new int[]{
        16843039,
        2130968612,
        2130968640,
        2130968668,
        2130968671,
        2130968672,
        2130969102,
        2130969556,
        2130969809,
        2130969820,
    };
    /**
     * This array has a single entry, 2130970194.
     */
    public static int[] styleableGroup64 = new int[]{
        2130970194,
    };
    /**
     * This array has a single entry, 2130970167, the same value that ends styleableGroup37 and
     * styleableGroup40.
     */
    public static int[] styleableGroup65 = new int[]{
        2130970167,
    };
    /**
     * This array has 3 entries, all lower-band, making it the only array with no upper-band value.
     */
    public static int[] styleableGroup66 = new int[]{
        16842754,
        16842994,
        16843087,
    };
    /**
     * This array has 27 upper-band entries. Indices 0 to 21 are consecutive, so index i in that
     * range holds 2130969952 + i. After that, 2130969974 and 2130969977 are skipped.
     */
    public static int[] styleableGroup67 = new int[]{
        2130969952,
        2130969953,
        2130969954,
        2130969955,
        2130969956,
        2130969957,
        2130969958,
        2130969959,
        2130969960,
        2130969961,
        2130969962,
        2130969963,
        2130969964,
        2130969965,
        2130969966,
        2130969967,
        2130969968,
        2130969969,
        2130969970,
        2130969971,
        2130969972,
        2130969973,
        2130969975,
        2130969976,
        2130969978,
        2130969979,
        2130969980,
    };
    /**
     * This array has a single entry, 2130970052.
     */
    public static int[] styleableGroup68 = new int[]{
        2130970052,
    };
    /**
     * This array has 75 entries, the longest in the class, with 7 lower-band values first.
     * Upper-band entries start at index 7 with 2130968729 and run consecutively to 2130968739 at
     * index 17. The last index is 74.
     */
    public static int[] styleableGroup69 = new int[]{
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130968729,
        2130968730,
        2130968731,
        2130968732,
        2130968733,
        2130968734,
        2130968735,
        2130968736,
        2130968737,
        2130968738,
        2130968739,
        2130969024,
        2130969025,
        2130969026,
        2130969027,
        2130969028,
        2130969029,
        2130969032,
        2130969033,
        2130969111,
        2130969112,
        2130969113,
        2130969114,
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969128,
        2130969129,
        2130969131,
        2130969132,
        2130969140,
        2130969270,
        2130969271,
        2130969272,
        2130969273,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969691,
        2130969692,
        2130969693,
        2130969694,
        2130969695,
        2130969708,
        2130969709,
        2130969710,
        2130969724,
        2130969725,
        2130969726,
        2130969809,
        2130969820,
        2130969903,
        2130969904,
        2130969905,
        2130969906,
        2130969907,
        2130969908,
        2130969909,
        2130969943,
        2130969944,
        2130969945,
    };
    /**
     * This array has 3 entries: one lower-band value, then the consecutive pair 2130969120 and
     * 2130969121.
     */
    public static int[] styleableGroup70 = new int[]{
        16842804,
        2130969120,
        2130969121,
    };
    /**
     * This array has 9 entries, 7 of them lower-band, so only indices 7 and 8 hold upper-band
     * values.
     */
    public static int[] styleableGroup71 = new int[]{
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968671,
        2130969840,
    };

    /**
     * Private and empty, so no instance is ever created; callers use only the static fields.
     */
    private ResourceIds() {}

}
