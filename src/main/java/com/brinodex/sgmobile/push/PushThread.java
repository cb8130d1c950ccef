package com.brinodex.sgmobile.push;

class PushThread extends Thread {

	private PushManager mManager = PushManager.getInstance();

	@Override
	public void run() {
		for (;;) {
			// sleep interval
			try {
				// The interval is in seconds. If the sleep is interrupted, this round of work is
				// skipped and the thread sleeps again.
				sleep(mManager.getCheckInterval() * 1000);
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			// update service info
			mManager.updateInfo();
			// update server params
			mManager.updateSetting();
			// do push
			mManager.doPush();
		}
	}
}
