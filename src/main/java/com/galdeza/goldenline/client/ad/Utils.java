/*
 * Reads a video's duration in whole seconds with Vitamio's metadata retriever, returning 0 on any
 * failure.
 */
package com.galdeza.goldenline.client.ad;

import android.content.Context;

import io.vov.vitamio.MediaMetadataRetriever;

public class Utils {

	public static long getAdVideoDuration(Context context, String videoPath) {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever(context);
		long duration = 0;
		try {
			mmr.setDataSource(videoPath);
			String duration_ = mmr.extractMetadata("duration");
			// E.g. "15500" ms gives 15; a missing value makes parseLong throw, leaving 0.
			duration = Long.parseLong(duration_) / 1000;
		}catch(Exception e){
		}finally{
			mmr.release();
		}
		return duration;
	}

}
