// Stand-in for the GoogleDirection library's callback (com.akexorcist.googledirection.DirectionCallback),
// which no registry serves: the answer to a directions request, read from the directions service's
// JSON reply (rawBody), or the failure.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {
    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
