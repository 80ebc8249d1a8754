/*
 * Builds a request's JSON body: resultCode and Msg go into a DoumeeParams, which a DoumeeTest
 * wraps with the credentials and version before fastjson serializes it.
 */
package cyvaVo;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;

public class DoumeeDao {


	public static String entityRquest(Context context,Handler handler,String apiKey,String developerId,String appDeviceNumber,
			String platform,String apiPwd,String resultCode,String Msg,String version) {


		DoumeeParams params = new DoumeeParams();
		params.setMsg(Msg);
		params.setResultCode(resultCode);

		
		DoumeeTest test = new DoumeeTest(context, handler, apiKey, apiPwd, platform, appDeviceNumber, developerId, version);
		test.setParam(params);
		// The setters overwrite each field the constructor set from its positional arguments, so
		// the JSON values come from these calls.
		test.setApiKey(apiKey);
		test.setApiPwd(apiPwd);
		test.setDeveloperId(developerId);
		test.setPlatform(platform);
		test.setAppDeviceNumber(appDeviceNumber);
		test.setVersion(version);
		String jsonString = JSON.toJSONString(test);
		
		return jsonString;
	}

}
