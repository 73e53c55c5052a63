/*
 * Robolectric tests for LogUtility, with log output captured through ShadowLog. One test checks
 * that printLog writes a debug entry under the given tag only when the mode is 1. The other checks
 * that writeLogToSDCard replaces, rather than appends to, a file under external storage.
 */
package debug;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilityTest {

	@Test
	public void printLogLogsAtDebugOnlyInMode1() {
		new LogUtility(1, "App").printLog("shown");
		// Mode 0 must log nothing, so the tag ends up with exactly one entry.
		new LogUtility(0, "App").printLog("dropped");
		assertEquals(1, ShadowLog.getLogsForTag("App").size());
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("App").get(0);
		assertEquals(Log.DEBUG, item.type);
		assertEquals("shown", item.msg);
	}

	@Test
	public void writeLogToSDCardReplacesTheFile() throws Exception {
		LogUtility log = new LogUtility(1, "App");
		File file = new File(Environment.getExternalStorageDirectory(), "errors/log.txt");
		log.writeLogToSDCard("first", "errors", "log.txt");
		assertEquals("first", Files.readString(file.toPath()));
		// The second write must leave only its own text; an appending writer would leave
		// "first2nd" here.
		log.writeLogToSDCard("2nd", "errors", "log.txt");
		assertEquals("2nd", Files.readString(file.toPath()));
	}
}
