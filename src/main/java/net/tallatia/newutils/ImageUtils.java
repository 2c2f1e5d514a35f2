/*
 * Fetches images over HTTP with HttpURLConnection, either as bytes or as a stream. downloadImage
 * runs the fetch on a background thread, decodes the stream to a Bitmap, saves it as a JPEG and
 * reports the result to the caller's Handler. Fetch failures raise a toast on the main thread
 * instead.
 */
package net.tallatia.newutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
	private static ImageUtils imageUtils;

	private ImageUtils() {

	}

	/**
	 * Lazily creates a single shared instance on first call.
	 */
	public static ImageUtils getInsence() {
		if (imageUtils == null) {
			imageUtils = new ImageUtils();
		}
		return imageUtils;
	}

	/**
	 * Returns null, not an exception, when the server answers anything other than 200; a 5 s
	 * connect timeout applies.
	 */
	public byte[] getImage(String path) throws Exception {
		byte[] data = null;
		// 创建一个URL对象
		URL url = new URL(path);
		// 打开一个HttpURLConnection
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时的时间
		conn.setConnectTimeout(5000);
		// 设置获取数据
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// 从输入流中读取数据
			data = readStream(conn.getInputStream());
		}
		conn.disconnect();
		return data;
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes the input stream as
	 * well, so callers must not reuse it.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * The connection is left open, so the caller owns the returned stream and must close it; a
	 * non-200 reply yields null.
	 */
	public InputStream getImageStream(String path) throws Exception {
		InputStream data = null;
		// 创建一个URL对象
		URL url = new URL(path);
		// 打开一个HttpURLConnection
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时的时间
		conn.setConnectTimeout(5000);
		// 设置获取数据
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// 获取输入流
			data = conn.getInputStream();
		}
		return data;
	}

	/**
	 * 从服务器下载图片并且将图片保存到手机上
	 */
	public void downloadImage(final Context context, final Handler handler,
			final String name, final String path, final String url) {
		// 开启一个新的线程来网络获取图片
		new Thread() {
			// Order matters: the stream is decoded before it is closed, and a failed decode skips
			// saving and sends what = -1.
			public void run() {
				super.run();
				try {
					// 从服务器获取图片的输入流
					InputStream data = getImageStream(url);
					// 将输入流转换成Bitmap图片
					Bitmap mBitmap = BitmapFactory.decodeStream(data);
					if (data != null) {
						data.close();
					}
					// 将图片保存到手机上；没有图片时保存失败
					boolean isOk = mBitmap != null && saveImage(name, path, mBitmap);
					// what = 1 carries the Bitmap in obj, and what = -1 carries a failure text.
					Message msg = new Message();
					if (isOk) {
						// 状态为1 表示保存成功
						msg.what = 1;
						// obj表示将Bitmap图片传回去
						msg.obj = mBitmap;
					} else {
						// 状态为-1表示保存失败
						msg.what = -1;
						// obj表示提示保存失败的原因
						msg.obj = "保存失败";
					}
					// 将msg发送主线程
					handler.sendMessage(msg);
					Log.d("syc", "set image ...");
				} catch (Exception e) {
					// Toast只能在主线程显示
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(context, "无法链接网络！", Toast.LENGTH_LONG)
									.show();
						}
					});
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * 保存到本地 参数1：保存到本地的图片名称 参数2：保存图片的路径 参数3：保存的Bitmap图片
	 */
	private boolean saveImage(String name, String path, Bitmap bitmap)
			throws IOException {
		// The file name is path + name with no separator added, so path must end with one:
		// "/sdcard/img/" + "a.jpg".
		boolean flag = false;
		// 1.创建文件夹
		getFolder(path);
		// 2.创建文件
		File imageFile = new File(path + name);
		// 3.创建文件输出流
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(imageFile));
		// 4.压缩图片 CompressFormat（文件类型）Quality(质量)
		flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
		return flag;
	}

	/**
	 * 创建文件夹
	 */
	private File getFolder(String path) {
		// Creates missing parent directories; the mkdirs result is ignored, so a failure only
		// surfaces when FileOutputStream throws.
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
