/*
 * Image helpers: intents for camera capture, cropping and gallery picking, reading the file path
 * behind a content Uri, decoding files into down-sampled bitmaps, applying EXIF rotation, and
 * writing bitmaps as PNG. compressImage ties these together: it reads the bounds, derives a target
 * size, names the output with an MD5-based key in StorageUtils.imageDir so a repeat call finds the
 * cached file, decodes with a sample size, centre-crops and scales down to the target, turns the
 * pixels by the EXIF angle, and saves through saveBitmapWithOrientation. Most failures are caught
 * and printed, and they show up as null, false, 0 or empty results.
 */
package com.braravan.clinic.app.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.braravan.clinic.app.WanjiaApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

	/**
	 * Heap limit in megabytes: 64 MB or less gives 1024, anything larger gives 1280.
	 */
	public static final int cacheSizeLimit = Runtime.getRuntime().maxMemory() / (1024f * 1024f) <= 64 ? 1024 : 1280;
	/**
	 * Divides the longer side by reqSize and rounds down to a power of two, capped at 8; e.g.
	 * 4000x3000 with reqSize 1280 gives 3, which becomes 2. reqSize must be positive or the
	 * integer division throws.
	 */
	public static int calculateInSampleSize(int width, int height, int reqSize) {
		int inSampleSize = width < height ? height/reqSize : width/reqSize;
		
		if(inSampleSize < 2) {
			inSampleSize = 1;
		} else if(inSampleSize < 4) {
			inSampleSize = 2;
		} else if(inSampleSize < 8) {
			inSampleSize = 4;
		} else {
			inSampleSize = 8;
		} 
		return inSampleSize;
	}

	/**
	 * Expects options filled by an earlier inJustDecodeBounds pass. The result is a rounded ratio
	 * rather than a power of two; e.g. 1920x2560 against 480x800 gives widthRatio 4 and
	 * heightRatio 3, so 3.
	 */
	public static int calculateSampleSizeForFile(BitmapFactory.Options options, int reqWidth, int reqHeight,String filePath) {
		// Raw height and width of image
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// A bounds decode that could not read the image leaves -1 here, so EXIF sizes are tried;
		// if that throws, the -1 values never exceed the request and the size stays 1.
		if ((options.outHeight == -1) || (options.outWidth == -1)) {
			try {
				ExifInterface exifInterface = new ExifInterface(filePath);
				width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
				height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * Mirrored or transposed orientations, a missing tag and read errors all give 0.
	 */
	public static int getExifRotation(String imagePath) {
		ExifInterface exif = null;

		int result = 0;
		try {
			exif = new ExifInterface(imagePath);
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					result = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					result = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					result = 270;
					break;
				case ExifInterface.ORIENTATION_UNDEFINED:
				case ExifInterface.ORIENTATION_NORMAL:
				default:
					result = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressLint("NewApi")
	public static Intent createCropIntent(Context context, File ofile,
			Uri source, boolean returnData) {
		// Asks for a square crop and writes JPEG to a file Uri for ofile; on N and later the
		// receiving app is granted read and write access to source.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("crop", "true");
		intent.putExtra("output",Uri.fromFile(ofile));
		intent.putExtra("outputFormat", "JPEG");
		return intent;
	}

	public static Intent createCameraIntent(File of){
		Uri fileUri;
		// On N and later the file goes out as a FileProvider content Uri; it must lie under a path
		// configured for that authority, or getUriForFile throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			fileUri = FileProvider.getUriForFile(WanjiaApplication.getAppContext(), "com.braravan.clinic.app.fileprovider", of);
		} else {
			fileUri = Uri.fromFile(of);
		}

		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return cameraIntent;
	}

	public static Bitmap rotateBitmap(int degree, Bitmap pSrcBitmap) {
		// Whenever a new bitmap is made the source is recycled, so callers must use only the
		// returned bitmap; degree 0 or a null bitmap comes back unchanged.
		if(degree==0||pSrcBitmap==null)return pSrcBitmap;
		Bitmap newBitmap;
		Matrix matrix = new Matrix();
		// 180 degrees is done as two 90-degree turns about the centre; an OutOfMemoryError stops
		// the loop and returns whatever rotation was reached.
		if (degree == 180) {
			for (int i = 0; i < 2; ++i) {
				matrix.setRotate(90, pSrcBitmap.getWidth() / 2f,pSrcBitmap.getHeight() / 2f);
				try {
					newBitmap = Bitmap.createBitmap(pSrcBitmap, 0, 0,pSrcBitmap.getWidth(), pSrcBitmap.getHeight(),matrix, true);
					if (pSrcBitmap != newBitmap) {
						pSrcBitmap.recycle();
						pSrcBitmap = newBitmap;
					}
				} catch (OutOfMemoryError ex) {
					break;
				}
			}
		} else {
			matrix.setRotate(degree, pSrcBitmap.getWidth() / 2f,pSrcBitmap.getHeight() / 2f);
			try {
				newBitmap = Bitmap.createBitmap(pSrcBitmap, 0, 0,pSrcBitmap.getWidth(), pSrcBitmap.getHeight(),matrix, true);
				if (pSrcBitmap != newBitmap) {
					pSrcBitmap.recycle();
					pSrcBitmap = newBitmap;
				}
			} catch (OutOfMemoryError ex) {
			}
		}

		return pSrcBitmap;
	}

	/**
	 * Decodes through the stream's file descriptor and returns null when the file cannot be opened
	 * or decoding fails. The caller's options object is changed by the retry below.
	 */
	public static Bitmap decodeBitmapFile(String path, BitmapFactory.Options options) {
		FileInputStream is = null;
		Bitmap pbm = null;
		try {
			is = new FileInputStream(path);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (is != null) {
			try {
				pbm = BitmapFactory.decodeFileDescriptor(is.getFD(), null, options);
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
				// retry with a coarser sample size
				options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
				pbm = decodeBitmapFile(path, options);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return pbm;
	}

	public static String bitmapToBase64(Bitmap bm) {
		String encodedImg = null;
		if (bm != null) {
			ByteArrayOutputStream stream = null;
			try {
				stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument has no effect; NO_WRAP below keeps the
				// Base64 text on one line.
				bm.compress(Bitmap.CompressFormat.PNG, 100, stream);// 将bm里面的东西压缩到stream
				stream.flush();
				stream.close();
				// Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
				// here.
				byte[] bytes = stream.toByteArray();
				encodedImg = Base64.encodeToString(bytes, Base64.NO_WRAP);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return encodedImg;
	}

	@TargetApi(19)
	public static String getPathFromUri(Uri uri) {
		if (uri == null) {
			return "";
		}

		String img_path = "";
		Cursor cursor = null;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && DocumentsContract.isDocumentUri(WanjiaApplication.getAppContext(), uri)) {// 如果是KitKat以上的版本且uri是DocumentProvider
			String wholeID = DocumentsContract.getDocumentId(uri);
			// A document id such as "image:42" yields "42", used as the media _ID; an id without a
			// colon becomes "", which matches no row.
			String[] idParts = wholeID.split(":");
			String id = idParts.length > 1 ? idParts[1] : "";
			String[] column = { MediaStore.Images.Media.DATA };
			// where id is equal to
			String sel = MediaStore.Images.Media._ID + "=?";
			cursor = WanjiaApplication.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,column, sel, new String[]{ id }, null);
			if (cursor != null && cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndex(column[0]);
				img_path = cursor.getString(columnIndex);
			}
		} else {
			String[] projection = { MediaStore.Images.Media.DATA };
			// Calling loadInBackground directly runs the query on the calling thread.
			cursor = new CursorLoader(WanjiaApplication.getAppContext(), uri, projection, null, null, null).loadInBackground();
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndex(projection[0]);
				img_path = cursor.getString(column_index);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return img_path;
	}

	/**
	 * Returns a path in StorageUtils.imageDir. It returns the original path when the bounds are
	 * unreadable or the source already lives there, the cached file if present, or null on
	 * failure. The short side targets 720 for drafts and 960 otherwise, e.g. 4000x3000 gives
	 * 1280x960.
	 */
	public static String compressImage(String fullPathToOriginalImage, boolean saveDraft) {

		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fullPathToOriginalImage, bmpFactoryOptions);
		// Bounds that could not be read mean the file is not decodable, so the path is handed back
		// as is.
		if (bmpFactoryOptions.outHeight <= 0 || bmpFactoryOptions.outWidth <= 0) {
			return fullPathToOriginalImage;
		}

		int newHeight;
		int newWidth;
		// Landscape fixes the height and portrait or square fixes the width, so the short side
		// gets the target and the long side keeps the aspect ratio.
		if (bmpFactoryOptions.outWidth > bmpFactoryOptions.outHeight) {
			newHeight = saveDraft ? 720 : 960;
			newWidth = bmpFactoryOptions.outWidth * newHeight / bmpFactoryOptions.outHeight;
		} else {
			newWidth = saveDraft ? 720 : 960;
			newHeight = bmpFactoryOptions.outHeight * newWidth / bmpFactoryOptions.outWidth;
		}
		File file = new File(fullPathToOriginalImage);
		// The key folds in source path, size and modification time, so an edited source gets a new
		// name; the appended target size keeps draft and normal outputs apart.
		String key = fullPathToOriginalImage + "_" + bmpFactoryOptions.outWidth + "X" + bmpFactoryOptions.outHeight + "_" + file.lastModified();
		key = hashFileName(key) + "_" + newWidth + "X" + newHeight;
		String imageFilePath = StorageUtils.imageDir+key;
		if(new File(imageFilePath).exists()){
			return imageFilePath;
		}

		int numberOfPixel = newHeight * newWidth;
		// This branch is taken when the target has more than 1.1 times the source's pixels, i.e.
		// the image is already small; e.g. 800x600 with target 1280x960 gives 12,288,000 against
		// 5,280,000, so no scaling is done.
		if (numberOfPixel * 10 > (bmpFactoryOptions.outHeight * bmpFactoryOptions.outWidth) * 11) {

			// A small image already stored in the output folder is reused without being written
			// again.
			if(fullPathToOriginalImage.startsWith(StorageUtils.imageDir)){
				return fullPathToOriginalImage;
			}
			bmpFactoryOptions.inJustDecodeBounds = false;
			Bitmap tempBmp = decodeBitmapFile(fullPathToOriginalImage, bmpFactoryOptions);

			int angel = getExifRotation(fullPathToOriginalImage);
			if(tempBmp!=null){
				// The pixels are turned here and the angle reset, so the saved file is tagged with
				// normal orientation rather than rotated twice by viewers.
				if (angel % 360 != 0) {
					tempBmp = rotateBitmap(angel, tempBmp);
					angel = 0;
				}
				imageFilePath = saveBitmapWithOrientation(tempBmp,angel,imageFilePath)?imageFilePath:null;
				tempBmp.recycle();
			}else{
				imageFilePath = null;
			}

			return imageFilePath;

		} else {
			// Samples against the longer target side; e.g. 4000x3000 with target 1280x960 gives
			// 4000/1280 = 3, so 2, and decodes about 2000x1500.
			bmpFactoryOptions.inSampleSize = calculateInSampleSize(bmpFactoryOptions.outWidth, bmpFactoryOptions.outHeight, Math.max(newHeight, newWidth));
			bmpFactoryOptions.inJustDecodeBounds = false;
			Bitmap tempBmp = decodeBitmapFile(fullPathToOriginalImage, bmpFactoryOptions);
			if (tempBmp == null) {
				return null;
			}

			int currentBitmapHeight = tempBmp.getHeight();
			int currentBitmapWidth = tempBmp.getWidth();

			// Only a decode larger than the target is cropped and scaled; a smaller one is saved
			// at its own size.
			if (currentBitmapWidth * currentBitmapHeight > numberOfPixel) {

				Rect srcRect = null;
				Rect dstRect = new Rect(0, 0, newWidth, newHeight);

				srcRect = new Rect(0, 0, currentBitmapWidth, currentBitmapHeight);
				int width = srcRect.right - srcRect.left;
				int height = srcRect.bottom - srcRect.top;

				int cropW = width;
				int cropH = height;
				// Compares aspect ratios by cross-multiplying: a wider source trims width,
				// otherwise height, and the crop is then centred.
				if (width * newHeight > height * newWidth) {
					cropW = height * newWidth / newHeight;
				} else {
					cropH = width * newHeight / newWidth;
				}
				srcRect.top = (tempBmp.getHeight() - cropH) / 2;
				srcRect.left = (tempBmp.getWidth() - cropW) / 2;
				srcRect.right = srcRect.left + cropW;
				srcRect.bottom = srcRect.top + cropH;

				try {
					// RGB_565 drops alpha and uses two bytes per pixel. If this fails, the
					// uncropped sampled bitmap is kept and saved instead.
					Bitmap dstBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(dstBmp);
					Paint paint = new Paint();
					paint.setAntiAlias(true);
					paint.setFilterBitmap(true);
					canvas.drawBitmap(tempBmp, srcRect, dstRect, paint);
					tempBmp.recycle();
					tempBmp = dstBmp;
				} catch (OutOfMemoryError ex) {
					ex.printStackTrace();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			int angel = getExifRotation(fullPathToOriginalImage);
			if (angel % 360 != 0) {
				tempBmp = rotateBitmap(angel, tempBmp);
				angel = 0;
			}
			// Null is returned when the PNG could not be written, otherwise the cached path.
			imageFilePath = saveBitmapWithOrientation(tempBmp,angel,imageFilePath)?imageFilePath:null;
			tempBmp.recycle();
			return imageFilePath;
		}

	}

	/**
	 * Only 90, 180 and 270 map to rotated tags; 0 and any other value write normal orientation.
	 * saveAttributes rewrites the file, and errors are printed, not thrown.
	 */
	public static void setExifOrientation(String filepath, int degree) {
		try {
			ExifInterface exifInterface = new ExifInterface(filepath);
			String value;
			switch (degree) {
				case 90:
					value = String.valueOf(ExifInterface.ORIENTATION_ROTATE_90);
					exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
					break;
				case 180:
					value = String.valueOf(ExifInterface.ORIENTATION_ROTATE_180);
					exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
					break;
				case 270:
					value = String.valueOf(ExifInterface.ORIENTATION_ROTATE_270);
					exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
					break;
				case 0:
					value = String.valueOf(ExifInterface.ORIENTATION_NORMAL);
					exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
					break;
				default:
					value = String.valueOf(ExifInterface.ORIENTATION_NORMAL);
					exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, value);
			}
			exifInterface.saveAttributes();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static boolean isExternalStorageAvailable() {
		boolean mExternalStorageAvailable;
		String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			// Free bytes converted to megabytes; storage counts as available only when mounted
			// with more than 50 MB free.
			float availableSize = (path.getFreeSpace() / 1024f) / 1024f;
			mExternalStorageAvailable = availableSize > 50;
		} else {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	public static boolean saveBitmapWithOrientation(Bitmap photo,int angel,
			String imageFilePath) {

		FileOutputStream outStream = null;
		boolean isSuccess = false;
		try {
			File file = new File(imageFilePath);
			// The file is created or truncated before the null check, so a null photo leaves an
			// empty file and returns false.
			outStream = new FileOutputStream(file);
			if (photo != null) {
				if (photo.compress(Bitmap.CompressFormat.PNG, 80, outStream)) {
					// The EXIF write swallows its own errors, so success depends only on compress.
					setExifOrientation(imageFilePath,angel);
					isSuccess = true;
				}
			}
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.flush();
					outStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return isSuccess;
	}

	/**
	 * Same as {@link #saveBitmapWithOrientation(Bitmap, int, String)}.
	 */
	public static boolean saveBitmap(Bitmap photo, int angel, String imageFilePath) {
		return saveBitmapWithOrientation(photo, angel, imageFilePath);
	}

	/**
	 * Rounded corners of roundedCorner px, see
	 * {@link ImageLoader#loadRoundedImage(String, ImageView, int, int)}.
	 */
	public static void loadImage(String url, ImageView view, int placeholderId, int roundedCorner) {
		ImageLoader.loadRoundedImage(url, view, placeholderId, roundedCorner);
	}

	public static boolean saveBitmapToFile(Bitmap photo, String imageFilePath) {
		FileOutputStream outStream = null;
		boolean isSuccess = false;
		try {
			File file = new File(imageFilePath);
			outStream = new FileOutputStream(file);
			if (photo != null) {
				// Same as saveBitmapWithOrientation but without an EXIF tag; the quality value is
				// ignored for PNG.
				if (photo.compress(Bitmap.CompressFormat.PNG, 90, outStream)) {
					isSuccess = true;
				}
			}
		} catch (OutOfMemoryError ex) {

		} catch (FileNotFoundException ex) {
		} finally {
			if (outStream != null) {
				try {
					outStream.flush();
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return isSuccess;
	}

	/**
	 * 计算MD5值
	 */
	private static byte[] md5(byte[] datas) {
		MessageDigest md;
		try {
			// Returns the 16-byte digest, or null when MD5 is unavailable.
			md = MessageDigest.getInstance("MD5");
			md.update(datas);
			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Intent createPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// ACTION_GET_CONTENT for any image type, wrapped in a chooser with no title.
		Intent wrapperIntent = Intent.createChooser(intent, null);
		return wrapperIntent;
	}

	public static Bitmap loadScaledBitmap(String srcPath) {
		// Null comes back for an empty path, a missing file or a directory; the bounds pass feeds
		// a sample size for a 480x800 target.
		if (!TextUtils.isEmpty(srcPath)) {
			File file = new File(srcPath);
			if (!file.exists() || file.isDirectory()) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcPath, options);
			options.inSampleSize = calculateSampleSizeForFile(options, 480, 800, srcPath);
			options.inJustDecodeBounds = false;

			Bitmap bm = decodeBitmapFile(srcPath, options);
			return bm;
		}
		return null;
	}

	public static String createImageFileName() {
		Date now_date = new Date(System.currentTimeMillis());  
        // The name follows the current local time to the second, so two calls in the same second
        // give the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());  
        return dateFormat.format(now_date) + ".jpg"; 
	}

	public static String hashFileName(String fileName) {
		final byte[] datas = ImageUtils.md5(fileName.getBytes());
		// The 16 digest bytes are read as a signed number and made non-negative, so the base-36
		// text has at most 25 digits and lower-case letters; leading zeros drop, so the length
		// varies.
		BigInteger bi = new BigInteger(datas).abs();
		return bi.toString(Character.MAX_RADIX);
	}

	public static Bitmap decodeBase64Bitmap(String imgCode) {
		// DEFAULT decoding accepts line breaks; input that is not valid Base64 throws
		// IllegalArgumentException, and bytes that are not an image give a null bitmap.
		byte[] bytes = Base64.decode(imgCode, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
