// Stand-in for China Telecom's payment SDK.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	public void paySuccess(Map<String, String> params);
	public void payFailed(Map<String, String> params, int errorCode);
	public void payCancel(Map<String, String> params);
}
