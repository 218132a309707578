// Stand-in for the maker's com.hp.jcore.security.JcoreInputStream, which no registry serves:
// it decrypts what is read with the given key, byte for byte, in the JDK's ARCFOUR stream cipher.
package com.hp.jcore.security;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JcoreInputStream extends FilterInputStream
{
    private final Cipher cipher;


    public JcoreInputStream(InputStream in, byte[] key)
        throws GeneralSecurityException
    {
      super(in);
      this.cipher = Cipher.getInstance("ARCFOUR");
      this.cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
    }


    @Override
    public int read(byte[] b, int off, int len)
        throws IOException
    {
      int n = this.in.read(b, off, len);
      if (n > 0)
        System.arraycopy(this.cipher.update(b, off, n), 0, b, off, n);
      return n;
    }
}
