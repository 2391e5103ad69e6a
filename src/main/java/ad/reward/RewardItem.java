/*
 * Describes the reward a rewarded ad grants: an amount and its type.
 */
package ad.reward;

public interface RewardItem {
	int getAmount();
	String getType();
}
