/*
 * Starts downloads through the FileDownloader library and keeps no state of its own. onDownFile
 * creates one task for a URL and target path, and passes only the completed and error callbacks on
 * to the given DownLoadListener. onDownFileList builds one task per URL/path pair and runs them
 * all through a FileDownloadQueueSet, which reports to the caller's own FileDownloadListener.
 */
package com.dordatia.operator.util.downUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadUtils {


    /**
     * 单文件下载
     * @param url
     * @param path
     * @param downLoadListener
     */
    public static void onDownFile(String url,String path,DownLoadListener downLoadListener){

        // Only completed and error are forwarded; the progress, pause, retry and other callbacks
        // are empty, so the caller hears nothing until the download ends. The listener must be
        // non-null or the callback throws.
        FileDownloader.getImpl().create(url).setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        File file=new File(path);
                        downLoadListener.onCompleted();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        downLoadListener.onError();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                })
                .start();
    }


    /**
     * 列表下载
     * @param urls
     * @param path
     * @param sequentially
     * @param together
     * @param listener
     */
    public static void onDownFileList(ArrayList<String> urls, ArrayList<String> path, Boolean sequentially, Boolean together, FileDownloadListener listener){
        // One listener is shared by every task in the set, and the tags tell the tasks apart.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        // urls and path are paired by index, so path needs at least as many entries as urls or
        // get(i) throws. The tag is the 1-based position, e.g. the third URL gets tag 3.
        for(int i=0;i<urls.size();i++){
            tasks.add(FileDownloader.getImpl().create(urls.get(i)).setPath(path.get(i)).setTag(i+1));
        }
        queueSet.setSyncCallback(true);
        // Each task gets one automatic retry before its error is reported.
        queueSet.setAutoRetryTimes(1);
        // The two flags are checked independently and are boxed Booleans, so a null flag throws
        // NullPointerException on unboxing.
        if(sequentially){
            queueSet.downloadSequentially(tasks);
        }
        if(together){
            queueSet.downloadTogether(tasks);
        }
        queueSet.start();
    }

}
