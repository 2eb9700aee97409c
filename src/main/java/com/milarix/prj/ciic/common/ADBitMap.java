/*
 * Shows a banner image in the activity's bottom image view, fetching it once per process and
 * keeping it in the BitMapDAO singleton. setBitMap is the entry point: with a cached bitmap it
 * fills the view at once, otherwise DownLoadBitMap gets an ad listing through a SOAP command off
 * the UI thread, picks the image and click URL, downloads the image, and then caches it and fills
 * the view on the UI thread. A tap on the image opens the stored click URL with an ACTION_VIEW
 * intent.
 */
package com.milarix.prj.ciic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.web.SoapCommand;
import com.milarix.prj.ciic.web.WebBase;
import com.milarix.prj.ciic.web.media.ADCommand;
import com.milarix.prj.ciic.web.media.result.ADResult;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

public class ADBitMap {
	private Context mContext = null;
	public ADBitMap() {
		
	}
	public ADBitMap(Context cx) {
		mContext = cx;
	}
	/**
	 * Precondition: the object was built with an Activity, because setImageBitmap casts mContext
	 * to Activity. While the cache is empty, for example after a failed download, each call starts
	 * a new download.
	 */
	public void setBitMap() {
		if (BitMapDAO.getInstance().getBitmap() == null) {
			new DownLoadBitMap().execute();
		} else {
			setImageBitmap();
			
		}
	}
	
	private void setImageBitmap() 
	{
		ImageView image = (ImageView)((Activity)mContext).findViewById(R.id.mainbottomimage);
		image.setImageBitmap(BitMapDAO.getInstance().getBitmap());
		
		// The click listener is attached only when a URL has been stored. BitMapDAO starts with an
		// empty string, so before any download the image is not clickable.
		if (!"".equals(BitMapDAO.getInstance().getURL())) {
			final Uri uri = Uri.parse(BitMapDAO.getInstance().getURL());
			image.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) 
				{	
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			});
		}
	}
	/**
	 * Does the ad request and the image fetch in the background. Any failure along the way yields
	 * null, which onPostExecute turns into an error toast.
	 */
	private class DownLoadBitMap extends AsyncTask<String, Integer, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			String res = sendAD();
			if (res == null) {
				return null;
			} else {
				ADResult result = new ADResult();
				String url = null;
				String iphone_Url = null;
				try {
					result.parse(res);
					// Only the first entry whose Size is iphone is used: its img field is the
					// image address and its url field the click target. If no entry matches or
					// parsing throws, url stays null.
					for (int i=0; i<result.getObjectCount(); i++) {
						if (result.getJSONObject(i).getString("Size").equals("iphone")) {
							url = result.getJSONObject(i).getString("img");
							iphone_Url = result.getJSONObject(i).getString("url");
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (url == null || url.indexOf("http://") == -1) {
					return null;
				} else {
					// The click URL is stored before the download, so it is kept even if the image
					// fetch then fails.
					BitMapDAO.getInstance().setURL(iphone_Url);
					HttpClient httpClient = new DefaultHttpClient();
					InputStream is = null;
					Bitmap bitmap = null;
					HttpUriRequest httpRequest = new HttpGet(url);
					if (httpClient == null || httpRequest == null) {
						return null;
					} else {
						try {
							HttpResponse response = httpClient.execute(httpRequest);
							if (response != null) {
								is = response.getEntity().getContent();
							}
							if (is != null) {
								bitmap = BitmapFactory.decodeStream(is);
							}
							// A null from decodeStream, for data that is not an image, is passed
							// on as a failure. The finally block closes the stream on both the
							// success path and the exception paths.
							return bitmap;
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (is != null) {
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			return null;
		}
		
		@Override 
		protected void onPostExecute(Bitmap result) {
			// Runs on the UI thread. mContext is checked because the no-argument constructor
			// leaves it null.
			if (result == null) {
				if (mContext != null) {
					Toast.makeText(mContext, mContext.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
				}
			} else {
				BitMapDAO.getInstance().setBitmap(result);
				if (mContext != null) {
					setImageBitmap();
				}
			}
		}
		
	}
	
	/**
	 * Builds the ad request and returns the raw response text. doInBackground treats null as a
	 * failed request.
	 */
	private static String sendAD() {
		ADCommand cmd = new ADCommand("http://localhost");
		return ADBitMap.sendCmd(cmd);
	}
	
	private static String sendCmd(SoapCommand cmd)
	{
		cmd.setUrl("http://mobile.example/Service.asmx");
		return new WebBase("http://localhost", "").send(cmd);
	}
}
