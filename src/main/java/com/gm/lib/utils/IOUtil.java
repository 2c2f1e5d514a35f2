/*
 * Stream helpers that read, write and close I/O objects. Each method catches its own IOException
 * and only prints the stack trace, so callers never get a checked exception.
 */
package com.gm.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 说明：关于io流方法<br>
 */

public class IOUtil{
    final static String TAG = IOUtil.class.getSimpleName();

    /**
     * 读取到输出流
     */
    public static byte[] readStream(InputStream inStream){
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outSteam = null;
        byte[] returnByte=null;
        try {
            outSteam = new ByteArrayOutputStream();
            // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte stream takes
            // writes of 1024, 1024 and 452.
            while((len=inStream.read(buffer)) != -1){
                outSteam.write(buffer,0,len);
            }
            returnByte=outSteam.toByteArray();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            // This also closes the caller's input stream, whether or not reading succeeded. After
            // a failed read returnByte is still null, and null is returned.
            close(outSteam,inStream);
        }
        return returnByte;
    }


    public static void close(Closeable... ios){
        // Null entries are skipped and each close failure is caught, so one failing stream does
        // not stop the rest from closing.
        for (Closeable io:ios) {
            if (io != null) {
                try {
                    io.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }


    public static void writeTo(ByteArrayOutputStream baos,File file){
        // append is false, so existing contents are replaced.
        try (FileOutputStream out = new FileOutputStream(file,false)) {
            baos.writeTo(out);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void createNewFile(File file){
        try{
            file.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
