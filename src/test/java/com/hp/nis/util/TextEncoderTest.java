/*
 * Checks TextEncoder in both directions: bytes to letter text and back, line-broken letter text,
 * and encryption of strings and byte arrays with the default key or a given one. Each case must
 * decode back to its exact input.
 */
package com.hp.nis.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

public class TextEncoderTest
{
    private static final byte[] KEY = { 1, 2, 3, 4, 5, 6, 7, 8 };


    @Test
    public void stringRoundTripWithDefaultAndGivenKey()
    {
      String clear = "hello Grüße";
      String plain = TextEncoder.byteArrayToEncodedString(clear.getBytes(StandardCharsets.UTF_8));

      String cypher = TextEncoder.encryptString(clear);
      assertNotEquals(plain, cypher);
      // Equal lengths show that encryption changes the letters but adds no bytes.
      assertEquals(plain.length(), cypher.length());
      assertEquals(clear, TextEncoder.decryptString(cypher));

      String keyed = TextEncoder.encryptString(clear, KEY);
      assertNotEquals(plain, keyed);
      // Differing from the default-key result shows that the given key is used.
      assertNotEquals(cypher, keyed);
      assertEquals(clear, TextEncoder.decryptString(keyed, KEY));
    }


    @Test
    public void byteArrayRoundTripThroughEncryptedString()
    {
      byte[] data = new byte[300];
      for (int i = 0;  i < data.length;  ++i)
        data[i] = (byte)(i * 7);

      String coded = TextEncoder.byteArrayToEncryptedString(data, KEY);
      assertNotEquals(TextEncoder.byteArrayToEncodedString(data), coded);
      assertArrayEquals(data, TextEncoder.encryptedStringToByteArray(coded, KEY));
    }


    @Test
    public void encodesBytesAsLettersAToP()
    {
      byte[] data = { 0, 15, 16, 127, -128, -1 };
      // Each byte becomes two letters, high nibble then low nibble, each as 'A' plus the nibble.
      // So 16 (0x10) gives BA, -128 (0x80) gives IA and -1 (0xFF) gives PP.
      assertEquals("AAAPBAHPIAPP", TextEncoder.byteArrayToEncodedString(data));
      assertArrayEquals(data, TextEncoder.encodedStringToByteArray("AAAPBAHPIAPP"));
    }


    @Test
    public void lineEncodedRoundTripBreaksAtMaxLen()
    {
      byte[] data = { 0, 15, 16, 127, -128, -1, 42 };
      String lines = TextEncoder.byteArrayToLineEncodedString(data, 5);
      // Seven bytes give 14 letters, broken by a newline after every 5, with none after the last
      // line. 42 (0x2A) gives CK.
      assertEquals("AAAPB\nAHPIA\nPPCK", lines);
      assertArrayEquals(data, TextEncoder.lineEncodedStringToByteArray(lines));
    }
}
