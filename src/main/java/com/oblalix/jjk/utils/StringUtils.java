/*
 * String helpers: randomString builds a random string of ASCII digits and letters, and sha1Hex
 * returns the lowercase hex SHA-1 of a string's UTF-8 bytes, or null when the digest or charset
 * cannot be obtained.
 */
package com.oblalix.jjk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class StringUtils {
    /**
     * Each position first picks one of three classes with equal odds, then a digit 0 to 9, an
     * uppercase letter (65 is 'A') or a lowercase letter (97 is 'a'). A length of zero or less
     * gives an empty string.
     */
    public static String randomString(int length) {
        StringBuilder randomString = new StringBuilder();
        Random random = new Random();
        Random val = new Random();
        for (int i = 0; i < length; i++) {
            int type = random.nextInt(3);
            switch (type) {
                case 0:
                    randomString.append(val.nextInt(10));
                    break;
                case 1:
                            randomString.append((char)(val.nextInt(26)+65));
                            break;
                case 2:
                            randomString.append((char)(val.nextInt(26)+97));
                            break;
            }
        }
        return randomString.toString();
    }

    public static String sha1Hex(String in) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("SHA1");
            msgDigest.update(in.getBytes("UTF-8"));
            byte[] md = msgDigest.digest();
            // Two hex characters per byte, so SHA-1's 20-byte digest becomes 40 characters.
            char[] str = new char[md.length * 2];
            int k = 0;
            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                // Java bytes are signed and >> sign-extends, so & 0xf keeps only the high nibble.
                // For example, byte 0xA3 (-93) gives 'a' here and '3' on the next line.
                str[k++] = hexDigits[byte0 >> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
