/*
 * Robolectric tests for MediaUtility, created for each test over the runtime application with the
 * folder name "Shots". They cover the camera feature check, output file naming by media type,
 * matrix rotation of an ImageView, bitmap rotation and scaling, and clearing image and video
 * views. The imageView helper lays out a view at its bitmap's size.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final MediaUtility media = new MediaUtility(app, "Shots");

	private ImageView imageView(int width, int height) {
		ImageView view = new ImageView(app);
		view.setImageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, width, height);
		return view;
	}

	@Test
	public void isDeviceSupportCameraFollowsTheFeature() {
		// Robolectric reports no camera until the shadow package manager turns the feature on.
		assertFalse(media.isDeviceSupportCamera());
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		assertTrue(media.isDeviceSupportCamera());
	}

	@Test
	public void getOutputMediaFileUriNamesByType() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Shots");
		media.setMediaType(1);
		File image = new File(media.getOutputMediaFileUri().getPath());
		assertEquals(dir, image.getParentFile());
		assertTrue(dir.isDirectory());
		assertTrue(image.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		media.setMediaType(2);
		assertTrue(media.getOutputMediaFileUri().getLastPathSegment().matches("VID_\\d{8}_\\d{6}\\.mp4"));
		// Type 3 is neither the image type nor the video type, so no URI is expected.
		media.setMediaType(3);
		assertNull(media.getOutputMediaFileUri());
	}

	/**
	 * A rotation leaves only its pivot in place, so mapping the point through the view's matrix
	 * must return it unchanged. The non-identity check proves that a matrix was actually set.
	 */
	private static void assertFixed(ImageView view, float x, float y) {
		float[] point = { x, y };
		assertFalse(view.getImageMatrix().isIdentity());
		view.getImageMatrix().mapPoints(point);
		assertEquals(x, point[0], 0.01f);
		assertEquals(y, point[1], 0.01f);
	}

	@Test
	public void rotateImageViewTurnsAboutThePivot() {
		ImageView view = imageView(200, 100);
		media.rotateImageView(90, 0, 0, view);
		assertEquals(ImageView.ScaleType.MATRIX, view.getScaleType());
		// With pivot 0, 0 the fixed point is the centre of the 200 by 100 view, at 100, 50, so
		// zero pivots are expected to mean the middle.
		assertFixed(view, 100, 50);
		media.rotateImageView(45, 30, 20, view);
		// Point 30, 20 stays fixed only if the earlier 90-degree turn is no longer applied.
		assertFixed(view, 30, 20);
	}

	/**
	 * Native graphics mode makes the bitmap hold real pixels, so the pixel check can see the
	 * rotation.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rotateImageTurnsTheBitmap() {
		ImageView view = imageView(200, 100);
		((BitmapDrawable) view.getDrawable()).getBitmap().setPixel(10, 0, Color.RED);
		Bitmap rotated = media.rotateImage(90, view);
		assertEquals(100, rotated.getWidth());
		assertEquals(200, rotated.getHeight());
		// A clockwise quarter turn of a 100-high image moves pixel (x, y) to (99 - y, x), so the
		// red pixel at (10, 0) lands at (99, 10).
		assertEquals(Color.RED, rotated.getPixel(99, 10));
	}

	@Test
	public void scaleImageAndGetResizedBitMapGiveTheSizeAsked() {
		ImageView view = imageView(200, 100);
		Bitmap scaled = media.scaleImage(50, 40, view);
		assertEquals(50, scaled.getWidth());
		assertEquals(40, scaled.getHeight());
		// Width and height are set separately here, so the 2:1 source becomes 8:1.
		Bitmap resized = media.getResizedBitMap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 400, 50);
		assertEquals(400, resized.getWidth());
		assertEquals(50, resized.getHeight());
	}

	@Test
	public void resetImageViewAndResetVideoViewClearTheViews() {
		ImageView image = imageView(20, 10);
		media.resetImageView(image);
		assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		VideoView video = new VideoView(app);
		video.setVideoURI(Uri.fromFile(new File("/sdcard/clip.mp4")));
		media.resetVideoView(video);
		assertNull(shadowOf(video).getVideoURIString());
	}
}
