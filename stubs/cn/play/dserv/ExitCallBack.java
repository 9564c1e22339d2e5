// Stand-in for China Telecom's channel SDK.
package cn.play.dserv;

public interface ExitCallBack {
	public void exit();
	public void cancel();
}
