/*
 * Holds one request's credentials, version and DoumeeParams, and sends it. post has DoumeeDao
 * build the JSON, compresses and encrypts it with comEncry, and hands the bytes to HttpSendUtil
 * under code 1001. comDescry undoes those two steps. The two static arrays keep the last output of
 * these helpers, shared by all instances.
 */
package cyvaVo;

import Util.CompressUtil;
import Util.EncryptUtil;
import Util.HttpSendUtil;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DoumeeTest {

	private String version = null;
	private DoumeeParams param = null;
	private String apiKey = null;
	private String DeveloperId = null; 
	private String appDeviceNumber = null;
	private String platform = null;
	private String apiPwd = null;
	
	/**
	 * fastjson serializes through public getters, so these two fields, which have none, stay out
	 * of the JSON.
	 */
	private Context context;
	private Handler handler;
	
	public DoumeeTest(Context context, Handler handler,String apiKey,String DeveloperId,String appDeviceNumber,String platform,String apiPwd,String version) {
		this.context = context;
		this.handler = handler;

		this.apiKey = apiKey;
		this.DeveloperId = DeveloperId;
		this.appDeviceNumber = appDeviceNumber;
		this.platform = platform;
		this.apiPwd = apiPwd;
		this.version = version;
		
	}
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public DoumeeParams getParam() {
		return param;
	}
	public void setParam(DoumeeParams param) {
		this.param = param;
	}


	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDeveloperId() {
		return DeveloperId;
	}
	public void setDeveloperId(String developerId) {
		DeveloperId = developerId;
	}
	public String getAppDeviceNumber() {
		return appDeviceNumber;
	}
	public void setAppDeviceNumber(String appDeviceNumber) {
		this.appDeviceNumber = appDeviceNumber;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getApiPwd() {
		return apiPwd;
	}
	public void setApiPwd(String apiPwd) {
		this.apiPwd = apiPwd;
	}
	public void post(String resultCode,String Msg) {
		HttpSendUtil httpSendUtil = new HttpSendUtil(context, handler);

		// A fresh DoumeeTest is built from these fields and serialized, so this instance's own
		// param is not used in the body.
		String entityRquest = DoumeeDao.entityRquest(context, handler, apiKey , DeveloperId ,appDeviceNumber,platform,apiPwd,resultCode,Msg,version);
		byte[] comEncry = comEncry(entityRquest);
		// Null means encoding, compression or encryption threw, and the request is then dropped
		// silently.
		if (comEncry == null) {
			return;
		}
		try {
			httpSendUtil.postRequestConn("1001", comEncry, context);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These hold the last result of comEncry and comDescry; each is written only when every step
	 * succeeded, so a failed call keeps the previous value.
	 */
	static byte[] newstrtwos = null;
	private static byte[] newstrsans = null;

	// Gzip-compresses the UTF-8 message, then DES-encrypts it; on failure null is returned
	public static byte[] comEncry(String message) {

		byte[] result = null;
		try {
			byte[] requestStringBytes;
			requestStringBytes = message.getBytes("UTF-8");
			result = EncryptUtil.encryptDES(
					CompressUtil.compressByGzip(requestStringBytes),
					"YOUR_KEY");
			newstrtwos = result;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	// DES-decrypts the message, then gzip-decompresses it; on failure null is returned
	public static byte[] comDescry(String message) {
		byte[] result = null;
		try {
			// Takes the UTF-8 bytes of message as ciphertext and reverses comEncry's order:
			// decrypt first, then decompress as UTF-8.
			result = CompressUtil.uncompressByGzip(
					EncryptUtil.decryptDES(message.getBytes("UTF-8"),
							"YOUR_KEY"), "UTF-8");
			newstrsans = result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
