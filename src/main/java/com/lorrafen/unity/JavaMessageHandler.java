package com.lorrafen.unity;

/**
 * Implemented on Unity's side (an AndroidJavaProxy): receives every UnityMessage by name with its
 * JSON params.
 */
public interface JavaMessageHandler
{
    void onMessage(String name, String json);
}
