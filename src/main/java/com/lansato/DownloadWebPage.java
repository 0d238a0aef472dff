/*
 * Downloads a zip package off the UI thread, unpacks it into the app's private files folder and
 * hands a GetPackageResult to a delegate on the UI thread. doInBackground takes the file name from
 * the URL, runs downloadZip, and unpacks only if the download succeeded. It saves the package name
 * and URL to SettingsParam only when both steps succeed. Any failure or exception becomes
 * CantGetPackage with isNeedDownload false.
 */
package com.lansato;

import android.os.AsyncTask;

import com.belneto.pepmerchant.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadWebPage extends AsyncTask<String, Void, GetPackageResult>
{
	/**
	 * The URL and package name come from the constructor. Arguments passed to execute are ignored.
	 */
	private String uph,pgn;   
	private DownloadWebPageDelegate delegate;
	
	public interface DownloadWebPageDelegate
	{
		void ShowPageResult(GetPackageResult result);
	}

	public DownloadWebPage(DownloadWebPageDelegate delegate,String packageName,String urlPath) 
	{
		this.delegate=delegate;
		pgn=packageName;
		uph=urlPath;
	}

	@Override
	protected GetPackageResult doInBackground(String... arg0)
	{
		boolean unzipRes=false,downloadRes=false;
		
		GetPackageResult result=new GetPackageResult();
		try 
		{
			String urlph=uph;
			// The last path segment becomes the saved file name. For example, ".../pkg/app.zip"
			// gives "app.zip"; any query string stays part of the name.
			String arui[]=urlph.split("/");
			String savename=arui[arui.length-1];
			
			String appf=SettingsParam.getAppFolder();
			String root=Global.context.getFilesDir().getAbsolutePath()+"/"+appf;
		    // Archives land in root/Download and are unpacked into root.
		    String savepath=root+"/Download";
		    
			downloadRes=downloadZip(urlph,savepath,savename,root);
			
			if(downloadRes==true)
    		{
				unzipRes=Utility.unpackZip(savepath,savename,root,false);
    		}
			
			if(downloadRes==true && unzipRes==true)
    		{    			
				SettingsParam.setPackageName(pgn); 
				SettingsParam.setPackageUrlPath(uph);
    			result.isNeedDownload=true;
    			result.error=Declaration.enmPackageError.Successful;
    		}
			else
    		{
    			result.isNeedDownload=false;
    			result.error=Declaration.enmPackageError.CantGetPackage;
    		}
		} 
		catch (Exception e)
		{
			result.isNeedDownload=false;
			result.error=Declaration.enmPackageError.CantGetPackage;
		}
		return result;
	}

	@Override
	protected void onPostExecute(GetPackageResult result) 
	{  
		
		// Runs on the UI thread and is always called, with either the success or the failure
		// result.
		delegate.ShowPageResult(result);
	}
	
	/**
	 * Returns true only when the stream has been written out fully and the .nomedia marker was
	 * created. Any exception, including a connection failure, returns false.
	 */
	private boolean downloadZip(String urlph,String savepath,String savename,String root)
	{
		boolean result=false;
		try
		{
		URL url = new URL(urlph); // must point to a zip file
		URLConnection urlconn = url.openConnection();
		urlconn.connect();
		InputStream dis=urlconn.getInputStream();
		int filesize = urlconn.getContentLength();
		
		File savefilepath=new File(savepath);
		// Wipes earlier downloads first, so only the current archive stays in the folder. mkdirs
		// then recreates it.
		Utility.deleteRecursive(savefilepath);
		if(!savefilepath.exists())
		{
			savefilepath.mkdirs();
		}
			
		
		File savefile=new File(savepath+"/"+savename);				
		if(savefile.exists())
		{
			savefile.delete();
		}
		savefile.createNewFile();
		
		FileOutputStream fout=new FileOutputStream(savefile,true);
		try
		{
		byte[] buf=new byte[1024];		
		int writenByte=0,readBytes=0;
		// getContentLength is -1 when unknown; then reading goes on until end of stream. Otherwise
		// it stops once filesize bytes are written. For example, 2500 bytes are read as 1024, 1024
		// and 452.
		while(filesize < 0 || writenByte < filesize)
		{
		 readBytes=dis.read(buf);
		 if(readBytes > -1)
		 {
		 fout.write(buf, 0, readBytes);
		 writenByte += readBytes;
		 }
		 else
		 {
			break; 
		 }
		}		    	
		fout.flush();
		}
		finally
		{
		// The nested finally closes the input stream even if closing the file stream throws.
		try
		{
        fout.close();
		}
		finally
		{
		dis.close();
		}
		}

		
        // An empty .nomedia file in root tells Android's media scanner to skip the folder.
        File output = new File(root, ".nomedia");
        output.createNewFile();
		result=true;
		}
		catch(Exception err)
		{
			result=false;
		}
		return result;
	}
}
