/*
 * Makes a smaller JPEG copy of an image file. It decodes the image at a quarter of its width and
 * height, then re-encodes it as JPEG, lowering the quality until the bytes fit a size limit. It
 * then writes the bytes to a numbered file in the app's files directory. The static fileIndex
 * links the calls: each call deletes the file written by the previous call and writes to the next
 * number.
 */
package net.gartelor.energybar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gm.lib.utils.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Compress {
    /**
     * Shared across calls and starts at 0 in each process. For example, the first call deletes
     * imageHead0.jpg if present and writes imageHead1.jpg, and the next call deletes
     * imageHead1.jpg and writes imageHead2.jpg.
     */
    static int fileIndex =0 ;
	/**
	 * Decodes the image at reduced size, re-encodes it as JPEG and writes it to a new file under
	 * the app's files dir. Returns null when the file is missing or holds no image it can decode.
	 */
	public static File compressImage(String filePath, Context context) {
        File compress_file = new File(context.getFilesDir(), "imageHead"+ fileIndex+".jpg");
        if (compress_file.exists()) {
            compress_file.delete();
        }
        fileIndex++;
        compress_file = new File(context.getFilesDir(), "imageHead"+ fileIndex+".jpg");
        
		InputStream in=null;
		Bitmap bitmap = null;
	    try {
	        in = new FileInputStream(filePath);
	        //数值越高，图片像素越低
	        int inSampleSize = 4;//先从4达到压缩像素
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        //inSampleSize 表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大图片的1/9
	        options.inSampleSize = inSampleSize;// 图片大小
	        // With inSampleSize 4, a 4000x3000 photo decodes to about 1000x750, one sixteenth of
	        // the pixels, which keeps the bitmap small in memory.
	        bitmap = BitmapFactory.decodeStream(in, null, options);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } finally{
	        try{
	            if(in != null)
	            	in.close();                
	        }catch(IOException e){
	            e.printStackTrace();
	        }
	    }
        if (bitmap == null) { // 文件不在或不是能解码的图片
            return null;
        }
        
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality=100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);// quality压缩质量后的大小。

        // Because of integer division, the loop stops once the data is under 501 KB, that is under
        // 513024 bytes. The first pass re-encodes at 100 again, and each pass encodes at the
        // quality left by the pass before, then subtracts 10.
        while (bos.toByteArray().length / 1024 > 500) {
            bos.reset();// 这里压缩quality%，把压缩后的数据存放到bos中
            bitmap.compress(Bitmap.CompressFormat.JPEG,quality,bos);
            quality-=10;
        }


        if(bitmap!=null&&!bitmap.isRecycled()) //回收bitmap空间
        {
            // The bitmap is no longer needed once its JPEG bytes are in bos, so it is freed before
            // the file copy.
            bitmap.recycle();  
            System.gc();       //通知系统回收
        }  

		FileOutputStream fos = null;
		try {
            InputStream is = new ByteArrayInputStream(bos.toByteArray());
            bos.close();
            //输出文件
            fos = new FileOutputStream(compress_file);

            byte[] buffer = new byte[1024];
            int len;
            while (( len = is.read(buffer)) > 0) {
                //写文件
                fos.write(buffer, 0, len);
            }
    		is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // 关闭输出流, 写失败时也关
            IOUtil.close(fos);
        }


		return compress_file;
       

	}
}
