// Stand-in (stubs/) for the Bukkit 1.12.2 API: org.bukkit.event.EventHandler, which marks the
// methods that registerEvents hands events to.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
