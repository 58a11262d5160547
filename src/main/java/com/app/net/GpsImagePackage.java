/*
 * Packs a small JSON header and a file's bytes into one binary packet and sends it to a server
 * with an HTTP POST, returning the response text. toUploadFile and toUploadCCKFile follow the same
 * path: they build the JSON, read the whole file into memory, frame both with getPacket, post the
 * result as a chunked octet stream with 30-second timeouts, and turn the response into a string.
 * getPacket relies on InttoByteArray to write the length prefix, and BytestoInt reverses that
 * encoding. SubmitPost takes a separate multipart route and adds the current login name taken from
 * UserinfoData.
 */
package com.app.net;

import android.net.ParseException;
import android.util.Log;

import com.app.data.UserinfoData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GpsImagePackage {
   
    /** 
     * android 上传文件到服务器 
     * @param serverurl  请求的url 
     * @param TaskID  任务ID 
     * @param filepath  需要上传的文件路径 
     * @param fitid  员工ID 
     * @return  返回响应的内容 
     */  
	public static String toUploadFile(String serverurl, String TaskID, String filepath,String fitid) throws FileNotFoundException{ 
		 // Each plus sign in the employee ID becomes the fixed token before it goes into the JSON.
		 // fitid must not be null here.
		 fitid = fitid.replace("+", "TXJIAHAOTX");
    	File path = new File(filepath);
    	
    	// Stays null when the request throws, so callers get null rather than an error message in
    	// that case.
    	String result = null;  
        
        long requestTime = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
			jo.put("EmployeeID", fitid);
			jo.put("TaskID", TaskID);   
			// The type is the text after the last dot, so "a.b.jpg" gives "jpg". A name with no
			// dot gives the whole name.
			String[] type=path.getName().split("\\.");
	        jo.put("type", type[type.length-1]);
		} catch (JSONException e) {
			e.printStackTrace();
		}   //组装json对象
        
        // Connect and socket timeouts are both 30000 ms (30 s), and Nagle buffering is turned off.
        HttpParams httpParameters = new BasicHttpParams();   //连接参数  
        //设置连接超时和 Socket 超时  
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);  
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);  
        HttpConnectionParams.setTcpNoDelay(httpParameters, true);
        
        byte [] data = null;
        
        try {
        	InputStream inStream = new FileInputStream(filepath);
			// The buffer is sized from File.length() cast to int, so the whole file is held in
			// memory at once.
			data = new byte[(int) path.length()];
			int len=0,cur_len=0;
			while((len = inStream.read(data, cur_len, data.length - cur_len)) > 0){
				cur_len+=len;
			}
			inStream.close();
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The packet is laid out as [1 length byte][JSON bytes][file bytes]. getPacket shows the
		// exact offsets.
		final byte[]  updata = getPacket(jo.toString(),data);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);  
        HttpPost httpPost = new HttpPost(serverurl);
       
        InputStream input = new ByteArrayInputStream(updata);  
        // A length of -1 marks the size as unknown, so together with setChunked the body goes out
        // with chunked transfer encoding.
        InputStreamEntity reqEntity = new InputStreamEntity(input, -1);  
        reqEntity.setContentType("binary/octet-stream");  
        reqEntity.setChunked(true); // Send in multiple parts if needed  
        httpPost.setEntity(reqEntity);
        
        
    	try { 
    		HttpResponse response = httpClient.execute(httpPost);
    		
    		long requesttime = (System.currentTimeMillis()-requestTime )/1000;
            
    		//将服务器返回的 HTTP 响应信息解析成字符串  
    		int res = response.getStatusLine().getStatusCode();
    		// Only status 200 counts as success. Any other code, for example 500, produces the
    		// failure prefix followed by result and then "code=500".
    		if (res == 200) {
	    	 	// The body is decoded by EntityUtils, which uses the charset the response declares
	    	 	// or its default.
	    	 	result = EntityUtils.toString(response.getEntity());
	    	 	Log.e("dyaca", "request success");
	            Log.e("dyaca", "result : " + result);
           } else {
        	   	Log.e("dyaca", "request error");
	            result = "上传失败："+result+"code="+res;
           }
    	} catch (ClientProtocolException e) { 
    		e.printStackTrace();
    	} catch (IOException e) {  
    		e.printStackTrace();
    	}  
    	return result;
    }  
	/**
	 * Follows the same read, pack and post steps as toUploadFile, but with a different JSON
	 * header. This header holds fileType, fileName, loginid and TaskID.
	 */
	public static String toUploadCCKFile(String serverurl,String filepath,String loginid,String TaskID) throws FileNotFoundException{ 
    	File path = new File(filepath);
    	// Splits at the last dot: "a.b.jpg" gives "a.b" and "jpg"; a name with no dot gives the
    	// whole name and an empty type.
    	String name = path.getName();
    	int dot = name.lastIndexOf('.');
    	String result = null;  
        
        long requestTime = System.currentTimeMillis();
        JSONObject jo = new JSONObject();
        try {
			jo.put("fileType", dot < 0 ? "" : name.substring(dot + 1));
			jo.put("fileName", dot < 0 ? name : name.substring(0, dot));   
			jo.put("loginid", loginid);   
			jo.put("TaskID", TaskID);   
		} catch (JSONException e) {
			e.printStackTrace();
		}   //组装json对象
        
        HttpParams httpParameters = new BasicHttpParams();   //连接参数  
        //设置连接超时和 Socket 超时  
        HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);  
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);  
        HttpConnectionParams.setTcpNoDelay(httpParameters, true);
        
        byte [] data = null;
        
        try {
        	InputStream inStream = new FileInputStream(filepath);
			data = new byte[(int) path.length()];
			int len=0,cur_len=0;
			while((len = inStream.read(data, cur_len, data.length - cur_len)) > 0){
				cur_len+=len;
			}
			inStream.close();
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Uses the same one-byte-length framing as toUploadFile, so the server can parse both
		// uploads the same way.
		final byte[]  updata = getPacket(jo.toString(),data);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);  
        HttpPost httpPost = new HttpPost(serverurl);
       
        InputStream input = new ByteArrayInputStream(updata);  
        InputStreamEntity reqEntity = new InputStreamEntity(input, -1);  
        reqEntity.setContentType("binary/octet-stream");  
        reqEntity.setChunked(true); // Send in multiple parts if needed  
        httpPost.setEntity(reqEntity);
        
        
    	try { 
    		HttpResponse response = httpClient.execute(httpPost);
    		
    		long requesttime = (System.currentTimeMillis()-requestTime )/1000;
            
    		//将服务器返回的 HTTP 响应信息解析成字符串  
    		int res = response.getStatusLine().getStatusCode();
    		if (res == 200) {
	    	 	result = EntityUtils.toString(response.getEntity());
	    	 	Log.e("dyaca", "request success");
	            Log.e("dyaca", "result : " + result);
           } else {
        	   	Log.e("dyaca", "request error");
	            result = "上传失败："+result+"code="+res;
           }
    	} catch (ClientProtocolException e) { 
    		e.printStackTrace();
    	} catch (IOException e) {  
    		e.printStackTrace();
    	}  
    	return result;
    }  
    /** 
     * 图片上传 方式 
     * 
     * 数据包格式：1字节JSON长度 + JSON + 图片数据 
     * 
     * @param head  JSON类型的字符串 发送的请求字符串
     * @param photo 需要发送的图片数组 
     * @return 发送到服务器的字节数组 
     */  
	public static byte[] getPacket(final String head, byte[] photo) {  
        
        // getBytes uses the platform default charset. The length that gets stored therefore counts
        // encoded bytes, not characters.
        byte [] headb = head.getBytes();
      
        //获取JSON 格式的字符串之长度  
        int int_leng = headb.length;  
        int all_leng = photo.length + headb.length;

        System.out.println(photo.length+"    "+headb.length);
        // SendBuf 发送到服务器的字节数组  
        byte[] SendBuf = new byte[all_leng + 1];  
      
        // 建立长度数组 对其赋值   InttoByteArray  
        byte[] lenByte = InttoByteArray(int_leng, 1);  
      
        // The length byte goes at offset 0 and the header at offsets 1 to n. The photo starts at
        // n+1, which is offset 21 in the 20-byte example.
        System.arraycopy(lenByte, 0, SendBuf, 0, 1);  
        System.arraycopy(headb, 0, SendBuf, 1, headb
                .length);  
        System.arraycopy(photo, 0, SendBuf, headb.length + 1,  
                photo.length);  
        return SendBuf;  
    }  
    /**
     * Writes iSource in little-endian order, with byte i taking bits 8i to 8i+7.
     * InttoByteArray(0x1234, 2) gives {0x34, 0x12}. At most four bytes are filled, and any
     * positions beyond four stay zero.
     */
    public static byte [] InttoByteArray(int iSource,int iArrayLen)  
    {   
        byte [] bLocalArr = new byte[iArrayLen];   
        for( int i=0 ; (i<4)&&(i<iArrayLen) ; i++ )  
        {   
            bLocalArr[i] = (byte)( iSource >> 8*i & 0xFF );   
        }   
        return bLocalArr;   
    }   
    /**  
    由byte[]转为一个int  
     */  
    public static int BytestoInt ( byte [] bRefArr )   
    {   
        int iOutcome = 0 ;   
        byte bLoop;     
        for ( int i = 0 ; i < bRefArr.length; i++)   
        {   
            bLoop = bRefArr[i];   
            iOutcome += (bLoop & 0xFF ) << (8 * i );   
        }   
        return iOutcome;   
    }   
    /**
     * Sends a multipart form with the file part plus the fittingscoding and loginid text parts. It
     * returns the body on status 200, a message carrying the status code otherwise, and an empty
     * string if parsing or I/O throws.
     */
    public static String SubmitPost(String url,String filepath,String fitid){
    	HttpClient httpclient = new DefaultHttpClient();

    	String msg = "";
    	try {
    	HttpPost httppost = new HttpPost(url);
    	FileBody file = new FileBody(new File(filepath));
    	StringBody fittingscoding = new StringBody(fitid);
    	StringBody loginid = new StringBody(UserinfoData.getUsername());
    	MultipartEntity reqEntity = new MultipartEntity();  
         reqEntity.addPart("file", file);//以文件的形式传递二进制数据
         reqEntity.addPart("fittingscoding", fittingscoding);//自定义的
         reqEntity.addPart("loginid", loginid);//自定义的
         httppost.setEntity(reqEntity);  

    	HttpResponse response = httpclient.execute(httppost);
    	int statusCode = response.getStatusLine().getStatusCode();
    	//http connection by HttpClient
    	if (statusCode == 200) {
    	HttpEntity resEntity = response.getEntity();
    	msg = EntityUtils.toString(resEntity);
    	} else {
    	msg = "服务器未响应：" + statusCode;
    	}
    	} catch (ParseException e) {
    	e.printStackTrace();
    	} catch (IOException e) {
    	e.printStackTrace();
    	} finally {
    	try {
    	// Runs in finally so the client's connections are released on every path. Any exception
    	// thrown during shutdown is swallowed so it cannot replace msg.
    	httpclient.getConnectionManager().shutdown();
    	} catch (Exception ignore) {
    	}
    	}
		return msg;
    }
}
