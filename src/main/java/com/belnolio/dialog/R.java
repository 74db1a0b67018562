package com.belnolio.dialog;

public final class R {
}
