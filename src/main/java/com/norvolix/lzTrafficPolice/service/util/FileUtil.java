/*
 * Reads an input stream to its end in 1 KB chunks and returns all of the bytes as one array; an
 * empty stream gives an empty array.
 */
package com.norvolix.lzTrafficPolice.service.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil { 

    public static byte[] read(InputStream in) throws IOException { 
        ByteArrayOutputStream out = new ByteArrayOutputStream(); 
        byte[] buffer = new byte[1024]; 
        int len = -1; 
        while ((len = in.read(buffer)) != -1) { 
            out.write(buffer, 0, len); 
        } 
        out.close(); 
        // The caller's stream is closed here, so it cannot be read again after read returns.
        in.close(); 
        return out.toByteArray(); 
    }

}
