/*
 * Marker type for payment parameters; extending Serializable lets them be serialized.
 */
package com.game.gzfx.domain;

import java.io.Serializable;

public interface PaymentParams extends Serializable {
}
