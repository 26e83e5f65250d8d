package com.dordatia.operator.okhttpprogress;

/**
 * 文件上传进度回调.
 */
interface ProgressCallback {
	
	/**
	 * 进度更新.
	 * progress 为 current 与 total 之比
	 */
	void onProgressChanged(long current, long total, float progress);
}
