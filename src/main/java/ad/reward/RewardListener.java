/*
 * Callbacks for a rewarded ad's lifecycle: loading, opening, closing, failure, reward and video
 * playback.
 */
package ad.reward;

public interface RewardListener {
	void onAdLoaded();
	void onAdOpened();
	void onAdClosed();
	void onAdFailed();
	void onRewarded(RewardItem rewardItem);
	void onRewardFailed(int errCode);
	void onRewardedVideoStarted();
	void onRewardedVideoCompleted();
}
