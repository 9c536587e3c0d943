/*
 * Every field except recordId is final and set once by the constructor. With no getters, the
 * values are read by field name, so renaming a field changes the serialised key.
 */
package com.belritix.smartmansions.data;

/**
 * One stop status queued for the sync service; serialised with Gson under these field names.
 */
public class TourStopStatusDTO {

    /**
     * The constructor leaves this at 0. Being public and not final, it is the only value that can
     * change after construction.
     */
    public int recordId;
    private final String apiKey;
    private final String sessionId;
    private final Integer bookingId;
    private final Integer customerId;
    private final String email;
    private final String tourId;
    private final String stop;
    private final Integer index;
    private final Integer status;
    private final Integer total;

    public TourStopStatusDTO(String apiKey, String sessionId, Integer bookingId, Integer customerId, String email,
                             String tourId, String stop, Integer index, Integer status, Integer total) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.bookingId = bookingId;
        this.customerId = customerId;
        this.email = email;
        this.tourId = tourId;
        this.stop = stop;
        this.index = index;
        this.status = status;
        this.total = total;
    }
}
