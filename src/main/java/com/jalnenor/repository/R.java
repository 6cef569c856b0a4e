package com.jalnenor.repository;

public final class R {
    private R() {
    }
}
