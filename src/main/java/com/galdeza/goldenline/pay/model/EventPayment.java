package com.galdeza.goldenline.pay.model;

/**
 * EventBus event with the result of a payment. resultStatus "200" means the payment went through,
 * and the wallet then refreshes the coin balance.
 */
public class EventPayment {
    private String resultStatus;

    public EventPayment(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
