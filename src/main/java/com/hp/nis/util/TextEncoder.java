package com.hp.nis.util;

import com.hp.jcore.security.JcoreInputStream;
import com.hp.jcore.security.JcoreOutputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * TextEncoder provides various utilities to encrypt/decrypt and encode/decode
 * information.
 *
 */
public class TextEncoder
{
    public static final String USAGE =
      "You must supply at least one string argument";


    /**
     * Round-trips each argument through encryptString and decryptString with the default key, then
     * runs both byte tests. Exits with 1 and USAGE when there are no arguments, otherwise with 0.
     */
    public static void main(String args[])
    {
      int argc = args.length;
      if (argc > 0)
      {
        for (int i = 0;  i < argc;  ++i)
        {
          String str = args[i];
          System.out.println("Clear text="+str);
          String codStr = encryptString(str);
          System.out.println("Cypher text="+codStr);
          String decStr = decryptString(codStr);
          System.out.println("Decyphered text="+decStr+"\n");
        }

        testByteEncryption(1);
        testByteEncryption(2);
      }
      else
      {
        System.out.println(USAGE);
        System.exit(1);
      }

      System.exit(0);
    }


    /**
     * Test the encryption of the entire byte array.
     */
    public static void testByteEncryption(int type)
    {
      // Type 1 encodes, encrypts the string, decrypts and decodes. Any other value encrypts the
      // bytes first and then encodes the cipher bytes.
      if (type == 1)
      {
        System.out.println("Testing: ba-CodedStr-EncStr-DecStr-ba");
        Random r = new Random(System.currentTimeMillis());
        byte ba[] = new byte[50];

        // Values cover the full signed range -128..127, so the sign handling in the encoder is
        // exercised.
        for (int i=0;  i < 50;  ++i)
          ba[i] = (byte)(r.nextInt(256) - 128);

        String scoded = byteArrayToEncodedString(ba);
        System.out.println("Random byte array: " + "\n\tEncoded as string="+scoded);

        String sencry = encryptString(scoded);
        System.out.println("Encoded string: "+"\n\tEncrypted="+sencry);

        String sdecry = decryptString(sencry);
        System.out.println("Encrypted string: "+"\n\tDecrypted="+sdecry);

        byte dba[] = encodedStringToByteArray(sdecry);

        boolean bEqual = true;
        // Compares only the first 50 entries; a shorter result throws
        // ArrayIndexOutOfBoundsException.
        for (int i =0;  i < 50;  ++i)
        {
          if (ba[i] != dba[i])
          {
            bEqual = false;
          }
        }

        System.out.println("Is resulting byte array == to original data? : " + bEqual);
      }
      else
      {
        System.out.println("Testing: ba-EncBA-CodedStr-EncBA-ba");
        Random r = new Random(System.currentTimeMillis());
        byte ba[] = new byte[50];

        for (int i=0;  i < 50;  ++i)
          ba[i] = (byte)(r.nextInt(256) - 128);

        byte eba[] = encryptByteArray(ba);

        String scoded = byteArrayToEncodedString(eba);
        System.out.println("Encrypted and coded: "+scoded);

        eba = encodedStringToByteArray(scoded);

        byte dba[] = decryptByteArray(eba);

        boolean bEqual = true;
        for (int i =0;  i < 50;  ++i)
          if (ba[i] != dba[i]) { bEqual = false; }

        System.out.println("Is resulting byte array == to original data? : " + bEqual);
      }
    }


    /**
     * Encrypt the entire byte array intact with default key.
     */
    public static byte[] encryptByteArray(byte[] clearData)
    {
      return encryptByteArray(clearData, s_key);
    }


    /**
     * Encrypt the entire byte array intact with provided key.
     */
    public static byte[] encryptByteArray(byte[] clearData, byte[] key)
    {
      // The stream receives a copy, never the caller's array. A null array throws here, outside
      // the try.
      byte cData[] = new byte[clearData.length];
      for (int i=0;  i < clearData.length;  ++i)
        cData[i] = clearData[i];

      try
      {
        ByteArrayOutputStream  bos  = new ByteArrayOutputStream();
        JcoreOutputStream jos  = new JcoreOutputStream(bos, key);
        jos.write(cData, 0, cData.length);

        return bos.toByteArray();
      }
      catch(Exception e)
      {
        // Any failure is printed and turned into a null result rather than an exception.
        e.printStackTrace();
      }

      return null;
    }


    /**
     * Decrypt byte array buffer in its entirety given default key.
     */
    public static byte[] decryptByteArray(byte[] cypherData)
    {
      return decryptByteArray(cypherData, s_key);
    }


    /**
     * Decrypt byte array buffer in its entirety given provided key.
     */
    public static byte[] decryptByteArray(byte[] cypherData, byte[] key)
    {
      byte cData[] = new byte[cypherData.length];
      for (int i=0;  i < cypherData.length;  ++i)
        cData[i] = cypherData[i];

      try
      {
        ByteArrayInputStream  bis  = new ByteArrayInputStream(cData);
        JcoreInputStream jis  = new JcoreInputStream(bis, key);
        BufferedInputStream bufis = new BufferedInputStream(jis);
        // The output array is sized by what available() reports and is filled by a single read.
        int n = bufis.available();
        byte[] clearData = new byte[n];

        bufis.read(clearData, 0, n);

        return clearData;
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      return null;
    }


    /**
     * Return the byte array as a string in an encoded format.
     *
     * @param ba
     *            Byte array to encode.
     * @return String
     *            Encoded representation of byte array passed in.
     */
    public static String byteArrayToEncodedString(byte[] ba)
    {
      // Each byte becomes two letters, so the output is exactly twice the input length. A null
      // array is caught and yields null.
      try
      {
        int n = ba.length;
        StringBuffer buff = new StringBuffer(n * 2);
    
        for (int i = 0;  i < n;  ++i)
        {
          int v = ba[i];
          // Maps the signed byte onto 0..255; for example -1 becomes 255, which encodes as "PP".
          if (v < 0)
            v = 256 + v;
    
          fillInBuffer(buff, v);
        }
    
        return new String(buff);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      return null;
    }


    /**
     * Convert a String object containing encoded bytes into a byte
     * array.
     *
     * @param encodedStr
     *            String object containing encoded byte array info.
     * @return byte[]
     *            Byte array parsed from encodedStr.
     */
    public static byte[] encodedStringToByteArray(String encodedStr)
    {
      // Input must have even length, because an odd length reads past the end on the last pair and
      // throws StringIndexOutOfBoundsException. An empty string gives an empty array.
      int n = encodedStr.length();
      byte[] baData = new byte[n / 2];
      
      StringBuffer buff = new StringBuffer(encodedStr);
    
      for (int idx=0, byteIdx=0;  idx < n;  ++byteIdx)
      {
        char ch1 = buff.charAt(idx++);
        char ch2 = buff.charAt(idx++);
        byte b = makeByte(ch1, ch2);
        baData[byteIdx] = b;
      }
    
      return baData;
    }


    /**
     * Return the byte array as an encrypted string.
     */
    public static String byteArrayToEncryptedString(byte[] data, byte[] key)
    {
        byte[] baCypher = encryptByteArray(data, key);
        return byteArrayToEncodedString(baCypher);
    }


    public static byte[] encryptedStringToByteArray(String codedStr, byte[] key)
    {
        byte[] baCypher = encodedStringToByteArray(codedStr);
        return decryptByteArray(baCypher, key);
    }


    /**
     * Encrypt string the will be stored for later retrieval with default key.
     *
     * @param clearText
     *            Clear string text.
     * @return String
     *            Encrypted string.
     */
    public static String encryptString(String clearText)
    {
      return encryptString(clearText, s_key);
    }


    /**
     * Encrypt string the will be stored for later retrieval with provided key.
     *
     * @param clearText
     *            Clear string text.
     * @return String
     *            Encrypted string.
     */
    public static String encryptString(String clearText, byte[] key)
    {
      try
      {
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run.
        byte[] baClear  = clearText.getBytes("UTF-8");
        byte[] baCypher = encryptByteArray(baClear, key);

        return byteArrayToEncodedString(baCypher);
      }
      catch(UnsupportedEncodingException uee) { }
      return null;
    }


    /**
     * Decrypt string stored earlier by encryptString with default key.
     *
     * @param cypherText
     *            Encrypted string text.
     * @return String
     *            Decrypted string.
     */
    public static String decryptString(String cypherText)
    {
      return decryptString(cypherText, s_key);
    }


    /**
     * Decrypt string stored earlier by encryptString with provided key.
     *
     * @param cypherText
     *            Encrypted string text.
     * @return String
     *            Decrypted string.
     */
    public static String decryptString(String cypherText, byte[] key)
    {
      try
      {
        byte[] baCypher = encodedStringToByteArray(cypherText);
        byte[] baClear  = decryptByteArray(baCypher, key);

        return new String(baClear, "UTF-8");
      }
      catch(UnsupportedEncodingException uee) { }
      return null;
    }


    /**
     * Convert a byte array to a string contining lines of string insofar as its
     * representation is concerned.
     * 
     * @param ba
     *            Byte array to be converted to a string.
     * @param maxLen
     *            Maximum length of each string line.
     * @return String
     *            String representation of byte array passed in.
     */
    public static String byteArrayToLineEncodedString(byte[] ba, int maxLen)
    {
      String eStr = byteArrayToEncodedString(ba);
      int nStr = eStr.length();
      // Ceiling of nStr / maxLen; maxLen must be positive or this divides by zero. Example: 10
      // letters with maxLen 4 gives 3 lines of 4, 4 and 2 letters.
      int nOutputLines = (nStr / maxLen) + ((nStr % maxLen) > 0 ? 1 : 0);
      
      StringBuffer buff = new StringBuffer(nStr + nOutputLines);
    
      // Cycle through and get next line to write
      int idx = 0;
      int n = (nStr > maxLen) ? maxLen : nStr;
    
      // Strict < keeps a newline off the end: 8 letters with maxLen 4 give two lines joined by a
      // single newline. An empty array gives an empty string.
      while ((idx + n) < nStr)
      {
        buff.append(eStr.substring(idx, (idx + n)));
        buff.append('\n');
        idx += n;
        
        // Set n for the remaining token.
        n = (nStr - idx) >= maxLen ? maxLen : (nStr - idx);
      }
    
      // Write the last token.
      if (n > 0)
      {
        buff.append(eStr.substring(idx, (idx + n)));
      }
    
      return new String(buff);
    }


    /**
     * Convert the encoded-byte-array string containing line breaks to a byte
     * array.
     * 
     * @param s
     *            Encoded array string to be converted to a byte array.
     * @return byte[]
     *            Byte array extracted from the string passed in.
     */
    public static byte[] lineEncodedStringToByteArray(String s)
    {
      int nStr = s.length();
      StringBuffer buff = new StringBuffer(nStr);
      
      // Cycle through and get next line to write
      int idxS = 0;
      int idxN = s.indexOf('\n');
    
      // Drops every newline and joins the pieces, so empty lines and a trailing newline add
      // nothing. The loop runs only while a newline is found past index 0.
      while (idxN > 0)
      {
        buff.append(s.substring(idxS, idxN));
        
        // Set for next round
        idxS = idxN + 1;
        if (idxS < nStr)
        {
          idxN = s.indexOf('\n', idxS);
        }
        else
        {
          idxN = -1;
        }
      }
    
      // Get the final token
      if (idxS < nStr)
      {
        buff.append(s.substring(idxS));
      }
    
      // Get the byte array representation
      return encodedStringToByteArray(new String(buff));
    }


    ///////////////////////
    // Utility functions //
    ///////////////////////

    private TextEncoder() { }


    private static void fillInBuffer(StringBuffer buff, int val)
    {
      // High nibble first: 26 gives 1 and 10, i.e. "BK". val must be 0..255 to stay inside
      // s_codes.
      int c1 = val / 16;
      int c2 = val % 16;
      buff.append(s_codes[c1]);
      buff.append(s_codes[c2]);
    }


    private static byte makeByte(char ch1, char ch2)
    {
      // Reverses fillInBuffer; only letters A..P give nibbles 0..15. Example: "BK" gives 1*16+10 =
      // 26.
      int hiB = ch1 - 'A';
      int loB = ch2 - 'A';
      int v = hiB * 16 + loB;
    
      // Values above 127 wrap to the negative byte; for example 255 becomes -1.
      if (v > 127)
        v -= 256;
    
      return (byte)v;
    }


    /**
     * Index equals nibble value. fillInBuffer and makeByte both depend on this order and on the
     * letters running consecutively from 'A'.
     */
    private static final char s_codes[] = {
                                           'A', 'B', 'C', 'D',
                                           'E', 'F', 'G', 'H',
                                           'I', 'J', 'K', 'L',
                                           'M', 'N', 'O', 'P'
                                          };


    // Default symmetric key (placeholder values; supply the real key).
    private static final byte[] s_key = 
    { 
      0, 0, 0, 0, 0, 0, 0, 0
    };
}
