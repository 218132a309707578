// Stand-in for the maker's com.hp.jcore.security.JcoreOutputStream, which no registry serves:
// it encrypts what is written with the given key, byte for byte, in the JDK's ARCFOUR stream cipher.
package com.hp.jcore.security;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JcoreOutputStream extends FilterOutputStream
{
    private final Cipher cipher;


    public JcoreOutputStream(OutputStream out, byte[] key)
        throws GeneralSecurityException
    {
      super(out);
      this.cipher = Cipher.getInstance("ARCFOUR");
      this.cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
    }


    @Override
    public void write(byte[] b, int off, int len)
        throws IOException
    {
      this.out.write(this.cipher.update(b, off, len));
    }
}
