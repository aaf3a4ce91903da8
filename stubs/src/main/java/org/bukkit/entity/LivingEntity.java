// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.attribute.Attributable;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Attributable, Damageable {
    Location getEyeLocation();

    boolean hasLineOfSight(Entity other);

    boolean addPotionEffect(PotionEffect effect);

    @Deprecated
    boolean addPotionEffect(PotionEffect effect, boolean force);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    void setNoDamageTicks(int ticks);

    void setLastDamage(double damage);

    boolean isGliding();

    void setGliding(boolean gliding);

    void setAI(boolean ai);

    void setCollidable(boolean collidable);

    void setCanPickupItems(boolean pickup);
}
