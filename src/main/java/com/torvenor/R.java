package com.torvenor;

public final class R {
}
