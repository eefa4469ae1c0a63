package com.game.gzfx.domain;

import java.io.Serializable;

public abstract interface PaymentParams extends Serializable {
}
