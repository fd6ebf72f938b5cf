package unnamed
import androidx.databinding.DataBindingComponent

/**
 * Function of five arguments returning R, typed through Function.
 */
interface QuintFunction<P1, P2, DataBindingComponent, P4, P5, out R> : Function<R> {
    operator fun invoke(p1: P1,
                        p2: P2,
                        p3: DataBindingComponent,
                        p4: P4,
                        p5: P5
    ): R
}
