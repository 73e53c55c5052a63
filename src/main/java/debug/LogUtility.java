package debug;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogUtility {
	private String applicationLogTag;
	private int appMode;

	/**
	 * Constructor
	 * 
	 * @param applicationMode
	 * @param applicationLogTag
	 */
	public LogUtility(int applicationMode, String applicationLogTag) {
		this.appMode = applicationMode;
		this.applicationLogTag = applicationLogTag;
	}

	// Logs only when the application mode is 1
	public void printLog(String debugMessage) {
		// Any mode other than 1 silently drops the message.
		if (appMode == 1) {
			Log.d(applicationLogTag, debugMessage);
		}
	}

	/**
	 * Before Writing to SDcard Add this two permission to manifest
	 * 
	 * android.permission.WRITE_EXTERNAL_STORAGE
	 * android.permission.READ_EXTERNAL_STORAGE
	 * 
	 * @param contentToWrite
	 * @param appErrorDirName
	 * @param appErrorLogFileName
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void writeLogToSDCard(String contentToWrite, String appErrorDirName,
			String appErrorLogFileName) throws FileNotFoundException,
			IOException {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/" + appErrorDirName);
		// The result of mkdirs is ignored; if the directory cannot be created, the stream
		// constructor below throws FileNotFoundException.
		dir.mkdirs();
		File file = new File(dir, appErrorLogFileName);
		// The stream is opened without append, so an existing file of this name is truncated and
		// replaced on every call.
		FileOutputStream fOut = new FileOutputStream(file);
		OutputStreamWriter osw = new OutputStreamWriter(fOut);
		try {
			osw.write(contentToWrite);
			osw.flush();
		} finally {
			osw.close();
		}
	}
}
