/*
 * Gives asynchronous tasks a shared helper that removes every file ending in .apk, in any letter
 * case, from the app's private file storage; subclasses supply doInBackground and call deleteApks
 * from it with a live Context.
 */
package pl.selvario.echeckme.asynctask;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.utils.Log;

public abstract class AbstractAsyncDeleteApks<Params, Progress, Result> extends ContextAsyncTask<Params, Progress, Result> {

    private static final String TAG = AbstractAsyncDeleteApks.class.getSimpleName();
    private static final String SUFFIX = ".apk";

    public AbstractAsyncDeleteApks(Context context) {
        super(context);
    }

    /**
     * Walks the names from Context.fileList(), so "app.APK" is deleted too; a file that fails to
     * delete is only logged and the loop goes on, so one failure never stops the rest.
     */
    protected void deleteApks(Context context) {
        String[] fileList = context.fileList();
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                String fileName = fileList[i];
                if (StringUtils.endsWithIgnoreCase(fileName, SUFFIX)) {
                    if (context.deleteFile(fileName)) {
                        Log.i(TAG, "deleted file: " + fileName);
                    } else {
                        Log.w(TAG, "couldn't delete file: " + fileName + "!");
                    }
                }
            }
        }
    }
}
