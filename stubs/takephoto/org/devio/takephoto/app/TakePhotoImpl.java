// Stand-in for TakePhoto 4.x (not served): TakePhotoImpl. Gallery picks use Android's own pick
// intents (ACTION_PICK / ACTION_GET_CONTENT, image/*), the camera ACTION_IMAGE_CAPTURE. The host
// forwards onActivityResult; each picked picture is copied into a file in the cache dir, cropped
// to the CropOptions when asked (centre crop in code), compressed when enabled (scaled JPEG written
// under the size limit), and reported to TakeResultListener.takeSuccess with the file paths.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.PermissionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    public static final int RC_PICK_FROM_GALLERY = 1001;
    public static final int RC_PICK_MULTIPLE = 1002;
    public static final int RC_PICK_FROM_CAPTURE = 1004;

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private String captureFilePath;
    private boolean captureViaMediaStore;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TakePhotoOptions takePhotoOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    private Context context() {
        return contextWrap.getActivity();
    }

    // ---- state ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        captureUri = savedInstanceState.getParcelable("captureUri");
        captureFilePath = savedInstanceState.getString("captureFilePath");
        captureViaMediaStore = savedInstanceState.getBoolean("captureViaMediaStore");
        limit = savedInstanceState.getInt("limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putParcelable("outPutUri", outPutUri);
        outState.putParcelable("captureUri", captureUri);
        outState.putString("captureFilePath", captureFilePath);
        outState.putBoolean("captureViaMediaStore", captureViaMediaStore);
        outState.putInt("limit", limit);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // The options are only stored and saved with the state; nothing in this stub reads them,
        // whereas the library acts on them, for example to use its own gallery or to correct
        // picture rotation.
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no progress dialog appears; the library shows one
        // while compressing when it is true.
        this.compressConfig = config;
    }

    /**
     * Empty in this stub: the permission result is neither recorded nor used to hold back picks,
     * whereas the library keeps the type and skips picks while permissions are still pending.
     */
    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
    }

    // ---- picks ----

    @Override
    public void onPickMultiple(int limit) {
        pickMultiple(limit, null);
    }

    private void pickMultiple(int limit, CropOptions options) {
        this.limit = Math.max(1, limit);
        this.cropOptions = options;
        this.outPutUri = null;
        Intent intent = documentsIntent();
        // The library opens its own album screen, which stops at limit. The system picker used
        // here cannot cap the count, so extra picks are dropped later in onActivityResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGallery() {
        cropOptions = null;
        outPutUri = null;
        start(galleryIntent(), RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        start(galleryIntent(), RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.cropOptions = null;
        this.outPutUri = outPutUri;
        capture(writableFile(outPutUri, "capture"));
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        this.outPutUri = outPutUri;
        capture(cacheFile("capture", "jpg"));
    }

    private Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(context().getPackageManager()) == null) return documentsIntent();
        return intent;
    }

    private static Intent documentsIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    private void capture(File file) {
        captureFilePath = file.getAbsolutePath();
        captureViaMediaStore = false;
        captureUri = shareableUri(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(intent, RC_PICK_FROM_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            contextWrap.getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有找到可用的应用");
        }
    }

    /** A uri the camera app may write to: the file itself before Android 7, else a FileProvider
     * uri (when the app declares one) or a new MediaStore entry (copied over afterwards). */
    private Uri shareableUri(File file) {
        Context context = context();
        if (Build.VERSION.SDK_INT < 24) return Uri.fromFile(file);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.name != null && provider.name.endsWith("FileProvider")) {
                        try {
                            return FileProvider.getUriForFile(context, provider.authority.split(";")[0], file);
                        } catch (RuntimeException ignored) {
                            // the file is outside the provider's paths
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no providers
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) captureViaMediaStore = true;
            return uri;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- results ----

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < RC_PICK_FROM_GALLERY || requestCode > RC_PICK_FROM_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == RC_PICK_FROM_CAPTURE) dropMediaStoreEntry();
            if (listener != null) listener.takeCancel();
            return;
        }
        try {
            ArrayList<TImage> images = new ArrayList<>();
            switch (requestCode) {
                case RC_PICK_FROM_CAPTURE:
                    images.add(fromCapture(data));
                    break;
                case RC_PICK_MULTIPLE:
                    ArrayList<Uri> uris = new ArrayList<>();
                    ClipData clip = data == null ? null : data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            Uri uri = clip.getItemAt(i).getUri();
                            if (uri != null) uris.add(uri);
                        }
                    } else if (data != null && data.getData() != null) {
                        uris.add(data.getData());
                    }
                    for (int i = 0; i < uris.size() && i < limit; i++) {
                        images.add(fromUri(uris.get(i), null));
                    }
                    break;
                default:
                    Uri uri = data == null ? null : data.getData();
                    if (uri == null) throw new IOException("没有获取到照片");
                    images.add(fromUri(uri, outPutUri));
                    break;
            }
            if (images.isEmpty()) throw new IOException("没有获取到照片");
            for (TImage image : images) {
                if (compressConfig != null) compress(image);
            }
            if (listener != null) listener.takeSuccess(TResult.of(images));
        } catch (IOException | RuntimeException e) {
            fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private void fail(String msg) {
        if (listener != null) listener.takeFail(TResult.of(new ArrayList<TImage>()), msg);
    }

    private TImage fromCapture(Intent data) throws IOException {
        File file = new File(captureFilePath);
        if (captureViaMediaStore && captureUri != null) {
            try {
                copy(captureUri, file);
            } catch (IOException | RuntimeException e) {
                // the camera wrote nothing there
                file.delete();
            }
            dropMediaStoreEntry();
        }
        if (!file.exists() || file.length() == 0) {
            // no full-size output: the camera may still hand back a thumbnail
            Object thumb = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(thumb instanceof Bitmap)) throw new IOException("拍照失败");
            writeJpeg((Bitmap) thumb, file, 95);
        }
        TImage image = TImage.of(file.getAbsolutePath(), TImage.FromType.CAMERA);
        if (cropOptions != null) crop(image, outPutUri);
        return image;
    }

    private void dropMediaStoreEntry() {
        if (captureViaMediaStore && captureUri != null) {
            try {
                context().getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        captureViaMediaStore = false;
    }

    /** Copies a picked picture into the cache dir (and crops it when asked). */
    private TImage fromUri(Uri uri, Uri cropTarget) throws IOException {
        String ext = extensionOf(uri);
        File file = cacheFile("pick", ext);
        copy(uri, file);
        TImage image = TImage.of(file.getAbsolutePath(), TImage.FromType.OTHER);
        if (cropOptions != null) crop(image, cropTarget);
        return image;
    }

    private String extensionOf(Uri uri) {
        String type = "file".equals(uri.getScheme()) ? null : context().getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            String path = uri.getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1) ext = path.substring(dot + 1);
        }
        return TextUtils.isEmpty(ext) ? "jpg" : ext;
    }

    private void copy(Uri uri, File target) throws IOException {
        ContentResolver resolver = context().getContentResolver();
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : resolver.openInputStream(uri);
        if (in == null) throw new IOException("无法读取照片");
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    // ---- files ----

    private File cacheDir(String sub) {
        File dir = new File(context().getCacheDir(), "takephoto" + (sub == null ? "" : File.separator + sub));
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private File cacheFile(String prefix, String ext) {
        return new File(cacheDir(null), prefix + "_" + System.currentTimeMillis() + "_"
                + (int) (Math.random() * 10000) + "." + ext);
    }

    /** The file behind a file:// uri when it can be written, else a new file in the cache dir. */
    private File writableFile(Uri uri, String prefix) {
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null && (parent.exists() || parent.mkdirs()) && parent.canWrite()) return file;
        }
        return cacheFile(prefix, "jpg");
    }

    // ---- crop and compress ----

    /** Cuts the centre to the aspect ratio, scales to the output size, writes a JPEG. */
    private void crop(TImage image, Uri target) throws IOException {
        // The library opens a crop screen where the user chooses the region. Here no screen opens,
        // and the region is fixed by the aspect ratio alone.
        Bitmap source = decode(image.getOriginalPath(), 2048);
        if (source == null) throw new IOException("裁剪失败");
        int ax = cropOptions.getAspectX();
        int ay = cropOptions.getAspectY();
        if ((ax <= 0 || ay <= 0) && cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            ax = cropOptions.getOutputX();
            ay = cropOptions.getOutputY();
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = h;
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) {
                cw = Math.max(1, (int) ((long) h * ax / ay));
            } else {
                ch = Math.max(1, (int) ((long) w * ay / ax));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        File out = target == null ? cacheFile("crop", "jpg") : writableFile(target, "crop");
        writeJpeg(cropped, out, 95);
        if (target != null && !"file".equals(target.getScheme())) {
            OutputStream os = context().getContentResolver().openOutputStream(target);
            if (os != null) {
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 95, os);
                } finally {
                    os.close();
                }
            }
        }
        image.setOriginalPath(out.getAbsolutePath());
    }

    /** Writes a scaled JPEG no larger than the limits; without a picture the original path stays. */
    private void compress(TImage image) throws IOException {
        String path = image.getOriginalPath();
        int maxPixel = compressConfig.isEnablePixelCompress() ? compressConfig.getMaxPixel() : 0;
        Bitmap bitmap = decode(path, maxPixel);
        if (bitmap == null) {
            image.setCompressPath(path);
            return;
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig.isEnableQualityCompress() && compressConfig.getMaxSize() > 0
                && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        File out = new File(cacheDir("compress"), name + "_compress.jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            bytes.writeTo(os);
        } finally {
            os.close();
        }
        image.setCompressPath(out.getAbsolutePath());
        if (!compressConfig.isEnableReserveRaw() && image.getFromType() == TImage.FromType.CAMERA
                && path.startsWith(context().getCacheDir().getAbsolutePath())) {
            new File(path).delete();
        }
    }

    /** Decodes a picture with its longest side near maxSide (0: full size), turned upright. */
    private Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        if (maxSide > 0) {
            while (longest / (sample * 2) >= maxSide) sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        boolean change = false;
        if (maxSide > 0 && side > maxSide) {
            float scale = (float) maxSide / side;
            matrix.postScale(scale, scale);
            change = true;
        }
        int degrees = rotationOf(path);
        if (degrees != 0) {
            matrix.postRotate(degrees);
            change = true;
        }
        if (change) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static int rotationOf(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream os = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            os.close();
        }
    }
}
