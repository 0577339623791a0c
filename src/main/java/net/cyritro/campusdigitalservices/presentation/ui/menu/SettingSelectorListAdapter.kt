package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateRowSettingSelectorBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase

/**
 * Adaptador del listado de opciones para que pueden ser seleccionadas.
 *
 * @property callback debe ser de carácter [SettingSelectorListAdapterInterface].
 */
class SettingSelectorListAdapter(val callback: SettingSelectorListAdapterInterface) :
    RecyclerViewAdapterBase<SettingSelectorListAdapter.OptionSettingModel, CampusServiceTemplateRowSettingSelectorBinding>() {

    /** Dos opciones se consideran la misma si comparten el estado. */
    override var areItemsTheSame: (OptionSettingModel, OptionSettingModel) -> Boolean =
        { old, new -> old.status == new.status }

    /**
     * Modelo de un objeto con las características básicas para uso de opciones en el listado de opciones.
     *
     * @property menuOptionSelected objeto de la ocpión seleccionada para luego dar respuesta al usuario.
     * @property title nombre de la opción seleccionada.
     * @property status indica si la opción se encuentra activa o no.
     * @property color código de color.
     */
    class OptionSettingModel(val menuOptionSelected: MenuOptionSelected, val title: String, val status: Boolean, val color: Int)

    /**
     * Bind con los cambios de las opciones dle menú.
     */
    override fun onBindViewHolder(holder: RVAdapterBaseHolder<CampusServiceTemplateRowSettingSelectorBinding>, position: Int, binding: CampusServiceTemplateRowSettingSelectorBinding, bean: OptionSettingModel) {
        binding.tvTitle.text = bean.title
        /**
         * Every row's icon takes the colour from its own model, whatever its status.
         */
        ImageViewCompat.setImageTintList(binding.itemIcon, ColorStateList.valueOf(bean.color))

        /**
         * Only active rows get a click listener. Inactive rows clear theirs, because a recycled
         * view may still hold a listener from an active row.
         */
        if (bean.status) {
            TextViewCompat.setTextAppearance(binding.tvTitle, R.style.TextViewTitle)
            holder.itemView.alpha = 1f
            holder.itemView.setOnClickListener {
                // Reports the option captured when the row was bound.
                callback.optionSelected(bean.menuOptionSelected)
            }
        } else {
            TextViewCompat.setTextAppearance(binding.tvTitle, R.style.TextViewTitle)
            // Inactive rows are drawn at half opacity.
            holder.itemView.alpha = 0.5f
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<CampusServiceTemplateRowSettingSelectorBinding> {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        val binding: CampusServiceTemplateRowSettingSelectorBinding =
            CampusServiceTemplateRowSettingSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RVAdapterBaseHolder(binding)
    }

    /**
     * Interface que actua como un listener o evento heredado hacia quien llama a la instancia del mismo.
     */
    interface SettingSelectorListAdapterInterface {
        /**
         * Cuando el usuario selecciona una opción.
         */
        fun optionSelected(menuOptionSelected: MenuOptionSelected)
    }
}
