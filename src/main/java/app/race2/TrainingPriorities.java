/*
 * Immutable value holding four weights, for prone shooting, standing shooting, speed and stamina,
 * with equality, hashing and text form defined over all four fields.
 */
package app.race2;

public final class TrainingPriorities {
    public final double shootingProne;

    public final double shootingStand;

    public final double speed;

    public final double stamina;

    public TrainingPriorities(double shootingProne, double shootingStand, double speed, double stamina) {
        this.shootingProne = shootingProne;
        this.shootingStand = shootingStand;
        this.speed = speed;
        this.stamina = stamina;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrainingPriorities)) {
            return false;
        } else {
            TrainingPriorities priorities = (TrainingPriorities) other;
            // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
            // This agrees with hashCode, which hashes the raw bits.
            if (Double.compare(this.shootingProne, priorities.shootingProne) != 0) {
                return false;
            } else if (Double.compare(this.shootingStand, priorities.shootingStand) != 0) {
                return false;
            } else if (Double.compare(this.speed, priorities.speed) != 0) {
                return false;
            } else {
                return Double.compare(this.stamina, priorities.stamina) == 0;
            }
        }
    }

    public int hashCode() {
        long bits64Prone = Double.doubleToLongBits(this.shootingProne);
        // Each double is folded to an int by XORing the high and low 32 bits of its bit pattern,
        // as Double.hashCode does.
        int hashCode = (int) (bits64Prone ^ bits64Prone >>> 32);
        long bits64Stand = Double.doubleToLongBits(this.shootingStand);
        // The multiply by 31 comes before the speed term is added, so the result is ((p*31 + s)*31
        // + sp)*31 + st. Int overflow wraps silently. Because the order matters, swapping the
        // speed and stamina values changes the hash.
        hashCode = (hashCode * 31 + (int) (bits64Stand ^ bits64Stand >>> 32)) * 31;
        long bits64Movement = Double.doubleToLongBits(this.speed);
        hashCode += (int) (bits64Movement ^ bits64Movement >>> 32);
        long bits64Fitness = Double.doubleToLongBits(this.stamina);
        hashCode = hashCode * 31 + (int) (bits64Fitness ^ bits64Fitness >>> 32);
        return hashCode;
    }

    public String toString() {
        return "TrainingPriorities(shootingProne=" + this.shootingProne + ", shootingStand=" + this.shootingStand + ", speed=" + this.speed + ", stamina=" + this.stamina + ")";
    }
}
