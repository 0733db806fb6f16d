package com.braletor.engine_common.listener;

/**
 * Results of customer-service calls, and the values those calls take.
 */
public interface ICustomServiceListener {
    void onSuccess(int code, String message);

    /**
     * A failure also names, as an int, the function that failed; a success does not.
     */
    void onFailure(int function, int code, String message);

    /** Rating of an FAQ entry. */
    enum FaqEvaluation {
        USEFUL,
        USELESS
    }

    /** Kind of a support ticket, with its numeric code. */
    enum TicketType {
        PAYMENT(1),
        GAME(2),
        BUG(3),
        REPORT(4);

        /**
         * getType gives 1 to 4, e.g. BUG is 3, while ordinal() would give 0 to 3.
         */
        private final int type;

        TicketType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** How the player can be contacted about a ticket. */
    enum ContactType {
        CELLPHONE,
        EMAIL,
        FACEBOOK,
        GOOGLE,
        TWITTER
    }
}
