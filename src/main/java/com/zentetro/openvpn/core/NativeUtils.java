package com.zentetro.openvpn.core;

public class NativeUtils {

    private static final byte[] libNameBytes = { 57, -45, 85, -41, -3, -8, 4, 0, -9, -1, 9, -5 };

    static {
        // Entry 7 is 0, so decodeString gets start 111, offset 4 and length 9, reading entries 4
        // through 11.
        byte selector = libNameBytes[7];
        String libName = decodeString(selector, selector, selector);
        // Runs once at class init, before jniclose or rsasign can be called. If the load fails,
        // class init fails.
        System.loadLibrary(libName.intern());
    }

    public static native void jniclose(int fdint);

    public static native byte[] rsasign(byte[] input, int pkey);

    // Decodes a string from the encoded byte table; the arguments pick the start value, offset and length.
    private static String decodeString(int startStep, int offsetStep, int lengthStep) {
        byte[] bytes = null;
        byte over = 0;
        int off = 0;

        over += (111 - (startStep * 3));
        off += (4 - (offsetStep * 4));
        bytes = libNameBytes;
        byte[] output = new byte[(9 - (lengthStep * 2))];
        int max = output.length - 1;
        int i = 0;

        if (bytes == null) {
            over = (byte) (off - max - 2);
            off++;
        }

        while (true) {
            output[i] = (byte) over;
            if (max == i++) {
                break;
            }
            // Each next byte subtracts the entry and then 2, wrapping within byte range.
            over += (-bytes[off]);
            over += -2;
            off++;
        }

        return new String(output, 0);
    }
}
